/*
 * Three aliases over app.launch's progress tracker, launch tracker and callback.
 */
package splash

typealias SplashProgress = app.launch.ProgressTracker
typealias DefaultSplashProgress = app.launch.LaunchProgressTracker
typealias ProgressListener = app.launch.ProgressCallback
