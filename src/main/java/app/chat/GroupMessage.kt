package app.chat

data class GroupMessage(
    val imageResId: Int,
    val name: String,
    val lastMessage: String
)
