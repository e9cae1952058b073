package core

import coresdk.CoreSdk

/** Brings the core SDK's state up to date before it is read. */
object Initializer {
    @JvmStatic
    fun getInstance(): Initializer = this

    fun initialize() {
        CoreSdk.getInstance().prepare()
    }
}
