/*
 * Base pairing a numeric error code with an optional message text.
 */
package api.errors

import app.ad.express.IntAppender
import builders.CharAppender
import text.Strings

open class ApiError (
    val errorCode: Int,
    val errorMessage: String?
) {
    val message: String? get() = errorMessage

    /**
     * Builds text from a decoded prefix, then the code, then the message.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        IntAppender.append(builder, errorCode, "", "")
        return CharAppender.append(builder, errorMessage, ')')
    }
}
