package util

import ZenmeTix.StringUtils

object StringBuilderUtils {
    /** Appends [value] and then the hidden text ([encoded], [key]) to [builder]. */
    fun appendValues(builder: StringBuilder, value: Int, encoded: String, key: String): StringBuilder =
        builder.append(value).append(StringUtils.process(encoded, key))
}
