package app.strings

import app.text.Concat

/** The hidden-text builder ([Concat]) under the member name the banner view calls. */
object StringConcat {
    fun appendDecoded(builder: StringBuilder, prefix: String?, encoded: String, key: String): String =
        Concat.build(builder, prefix, encoded, key)
}
