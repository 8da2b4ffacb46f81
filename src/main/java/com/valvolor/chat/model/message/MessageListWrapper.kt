package com.valvolor.chat.model.message

/** One page of a conversation's messages, newest first, with the conversation's total. */
data class MessageListWrapper(
    val messages: List<Message>? = null,
    val total: Int? = null,
    val limit: Int? = null
)
