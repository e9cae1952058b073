package adbase

/** An ad that follows its activity's lifecycle. */
interface AdLifecycle

/** An ad that the activity's destroy leaves alone while it shows. */
interface SkipDestroyAd
