package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.model.message.Message

/** The chat list's state: the messages, newest first, and the paging flags. */
data class ChatViewState(
    val messages: ArrayList<Message> = arrayListOf(),
    val loadingMore: Boolean = false,
    val hasMoreMessages: Boolean = true
) {
    val isLoading: Boolean
        get() = loadingMore
}
