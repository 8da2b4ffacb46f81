/*
 * Handles a failed message request by always clearing loadingMore. Before that, it publishes a
 * TooManyMessagesEvent when an HTTP error body contains the marker text.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import io.reactivex.functions.Consumer
import lib.chat.core.base.bus.RxBus
import lib.chat.core.event.TooManyMessagesEvent
import retrofit2.HttpException

internal class MessagesErrorConsumer(val viewModel: ChatViewModel) : Consumer<Throwable?> {

    override fun accept(t: Throwable?) {

        try {
            // A non-HTTP error or a missing body becomes an empty string, so no event is
            // published; a failure while reading the body is caught.
            val body= (t as? HttpException)?.response()?.errorBody()?.string() ?: ""
            if (body.contains("TOO_MANY_MESSAGES"))
                RxBus.publish(TooManyMessagesEvent())
        } catch (ex: Exception) {
            viewModel.state().value = viewModel.state().value?.copy(
                loadingMore = false
            )
        }

        viewModel.state().value = viewModel.state().value?.copy(
            loadingMore = false
        )
    }
}
