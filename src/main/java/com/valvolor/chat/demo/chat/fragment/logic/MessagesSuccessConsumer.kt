/*
 * Appends a loaded page after the messages already in the view model's state and clears
 * loadingMore, so older pages gather at the end of the newest-first list.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.model.message.MessageListWrapper
import io.reactivex.functions.Consumer

/** Older messages came: they go after the ones shown. */
internal class MessagesSuccessConsumer(val viewModel: ChatViewModel) : Consumer<MessageListWrapper> {

    override fun accept(page: MessageListWrapper) {
        val messages = viewModel.state().value?.messages ?: arrayListOf()
        page.messages?.let { messages.addAll(it) }
        viewModel.state().value = viewModel.state().value?.copy(loadingMore = false, messages = messages)
    }
}
