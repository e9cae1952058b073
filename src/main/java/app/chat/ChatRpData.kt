package app.chat

/** The red-packet chat list shows the group's messages. */
typealias ChatRpData = GroupMessage
