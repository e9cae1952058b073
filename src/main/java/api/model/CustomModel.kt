/*
 * Data class wrapping one string; toString puts a decoded prefix before the value.
 */
package api.model

import builders.CharAppender
import text.Strings

data class CustomModel (
    val customModel: String
) {
    override fun toString(): String {
        return CharAppender.append(StringBuilder()
                .append(Strings.decode("", "")), customModel, ')')
    }
}
