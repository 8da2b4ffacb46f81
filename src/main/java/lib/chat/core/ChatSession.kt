package lib.chat.core

import chat.sdk.core.config.ChatConfig

object ChatSession {

    val userId: String
        get() = ChatConfig.userId()

    /** The conversation is the user's own, under the user id that the join ack set. */
    val conversationId: String
        get() = ChatConfig.userId()
}
