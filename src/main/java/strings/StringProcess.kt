package strings

import ZenmeTix.StringUtils

/** The hidden-string call as an extension: "value".process("key"). */
fun String.process(key: String): String = StringUtils.process(this, key)
