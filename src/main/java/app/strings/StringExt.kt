package app.strings

import ZenmeTix.StringUtils

/** The hidden-text helper as an extension: the receiver is the encoded text, [key] its key. */
fun String.string(key: String): String = StringUtils.process(this, key)
