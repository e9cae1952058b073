package info

import coresdk.CoreSdk

/** The user's details as the core SDK reports them. */
object Info {
    fun fetch(): String? = CoreSdk.getInstance().getUserIdentity().role
}
