package app.text

import ZenmeTix.StringUtils

object Concat {
    /** [prefix] followed by the hidden text of [encoded] / [key], built in [builder]. */
    @JvmStatic
    fun build(builder: StringBuilder, prefix: String?, encoded: String, key: String): String =
        builder.append(prefix).append(StringUtils.process(encoded, key)).toString()
}
