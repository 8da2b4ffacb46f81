package com.valvolor.chat.model.message

import com.valvolor.chat.ChatSdk
import com.valvolor.chat.model.attachment.Attachment

/**
 * A chat message. messageId is the id the client gives it before sending (its client id); id is
 * the server's.
 */
data class Message(
    var id: String? = null,
    var messageId: String? = null,
    var text: String? = null,
    var authorId: String? = null,
    var member: ConversationMember? = null,
    var status: MessageStatus? = null,
    var type: MessageType? = MessageType.Text,
    var attachment: Attachment? = null,
    var createdAt: String? = null,
    var isFailed: Boolean = false,
    var showUserInfo: Boolean = true,
    var shouldCache: Boolean? = null,
    var fileUri: String? = null
) {
    var clientId: String
        get() = messageId ?: ""
        set(value) {
            messageId = value
        }

    val isOwnMessage: Boolean
        get() = authorId != null && authorId == ChatSdk.userId
}
