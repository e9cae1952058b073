package textutil

import ZenmeTix.StringUtils

/**
 * FileHelper's file-type check: whether [path] ends with the suffix that the hidden strings ([suffixValue],
 * [suffixKey]) name, compared with or without case. The other arguments are the call's remaining hidden strings and
 * its default-argument marker, which the check doesn't need.
 */
object StringMatcher {
    @JvmStatic
    fun matches(
        suffixValue: String, suffixKey: String, path: String, value2: String, key2: String, path2: String,
        ignoreCase: Boolean, mask: Int, marker: Any?,
    ): Boolean = path.endsWith(StringUtils.process(suffixValue, suffixKey), ignoreCase)
}
