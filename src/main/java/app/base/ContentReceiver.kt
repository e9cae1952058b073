/*
 * Callback that receives optional string content, which defaults to null.
 */
package app.base

interface ContentReceiver {
    fun receiveContent(content: String? = null)
}
