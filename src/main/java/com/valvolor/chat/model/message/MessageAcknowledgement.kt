package com.valvolor.chat.model.message

/** The server's answer to a new message: the client's id and the id the server gave it. */
data class MessageAcknowledgement(
    val clientId: String? = null,
    val messageId: String? = null
)
