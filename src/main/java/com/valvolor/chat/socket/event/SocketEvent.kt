package com.valvolor.chat.socket.event

/** The chat server's socket events and their names on the wire. */
enum class SocketEvent(val eventName: String) {
    NEW_MESSAGE("newMessage"),
    MESSAGE_READ("messageRead"),
    MESSAGE_RECEIVED("messageReceived"),
    ON_MESSAGE_DELETED("messageDeleted"),
    ON_ATTACHMENT_UPLOADED("attachmentUploaded")
}
