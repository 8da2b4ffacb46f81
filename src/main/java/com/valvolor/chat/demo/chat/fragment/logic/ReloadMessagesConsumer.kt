/*
 * Clears the view model's messages first, then requests page 1 for ChatSdk.userId.
 * JoinSuccessRunnable runs the same two steps after a room is joined.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.ChatSdk
import com.valvolor.chat.event.ReloadMessagesEvent
import io.reactivex.functions.Consumer

/** The messages are loaded again from the first page. */
class ReloadMessagesConsumer(private val presenter: ChatPresenter) : Consumer<ReloadMessagesEvent> {

    override fun accept(event: ReloadMessagesEvent) {
        presenter.viewModel().clearMessages()
        presenter.viewModel().loadMessages(ChatSdk.userId, 1)
    }
}
