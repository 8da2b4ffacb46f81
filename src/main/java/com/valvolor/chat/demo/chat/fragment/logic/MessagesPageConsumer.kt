/*
 * Appends a loaded page's messages to the end of the current list in the order received, then
 * stores the list with loadingMore cleared and hasMoreMessages recomputed from the response.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.model.message.MessageListWrapper
import io.reactivex.functions.Consumer
import lib.chat.core.base.bus.RxBus
import lib.chat.core.event.LastMessageEvent

internal class MessagesPageConsumer(val viewModel: ChatViewModel, val page: Int) : Consumer<MessageListWrapper?> {

    override fun accept(t: MessageListWrapper?) {
        val messages = viewModel.state().value?.messages
        // Entries are added to the existing list object, so earlier pages stay ahead of this one.
        t?.messages?.forEach {
            messages?.add(it)
        }

        viewModel.state().value = viewModel.state().value?.copy(
            loadingMore = false,
            messages = messages ?: arrayListOf(),
            hasMoreMessages = viewModel.hasMoreMessages(t!!.total, t.limit, page)
        )

        // Only for page 1 is the id of the page's last message published.
        if (page == 1)
            t!!.messages?.lastOrNull()?.let {
                RxBus.publish(LastMessageEvent(it.id))
            }
    }
}
