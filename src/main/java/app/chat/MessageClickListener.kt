package app.chat

/** Listener invoked when a message is clicked */
interface MessageClickListener {

    /**
     * This function is called when a message is clicked
     *
     * @param messageId The id of the message
     * @param position The position of the message
     */
    fun onMessageClick(
        messageId: Int,
        position: Int
    )
}
