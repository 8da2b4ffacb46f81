package lib.chat.core

import chat.sdk.core.config.ChatConfig

object ChatSession {

    val userId: String
        get() = ChatConfig.userId()

    val conversationId: String
        get() = ChatConfig.conversationId()
}
