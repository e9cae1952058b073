package app.reward3

import ZenmeTix.StringUtils

/** A spelling of the hidden-string helper (passes the value through). */
object Lookup {
    object LookupKeys {
        fun lookup(encoded: String, key: String): String = StringUtils.process(encoded, key)
    }
}
