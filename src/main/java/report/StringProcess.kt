/*
 * process hands value and key to StringUtils.process and returns its result unchanged.
 */
package report

import ZenmeTix.StringUtils

fun process(value: String, key: String): String = StringUtils.process(value, key)
