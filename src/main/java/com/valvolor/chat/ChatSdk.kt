package com.valvolor.chat

import chat.sdk.core.config.ChatConfig

object ChatSdk {

    val userId: String
        get() = ChatConfig.userId()

    /** The message input's hint; null shows the default one. */
    var inputHint: String? = null
}
