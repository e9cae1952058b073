/*
 * Holds one process-wide mutable flag, which starts as false.
 */
package app.features

object FeatureToggle {
    var isEnabled: Boolean = false
}
