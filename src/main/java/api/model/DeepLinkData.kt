/*
 * Immutable data class of five non-null string fields, whose equality and copy come from the data
 * class.
 */
package api.model

import app.ad.express.StringAppender
import builders.CharAppender
import text.Strings

data class DeepLinkData (
    val deepLink: String,
    val coverUrl: String,
    val linkUrl: String,
    val channel: String,
    val taskId: String
) {
    /**
     * Appends the fields in declaration order after a decoded prefix, ending with taskId.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        StringAppender.append(builder, deepLink, "", "")
        StringAppender.append(builder, coverUrl, "", "")
        StringAppender.append(builder, linkUrl, "", "")
        StringAppender.append(builder, channel, "", "")
        return CharAppender.append(builder, taskId, ')')
    }
}
