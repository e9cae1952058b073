package sdkconfig

/** A screen's own ad set-up: off, the screen keeps the application-wide one. */
class SdkOptions {
    var enabled = true
}
