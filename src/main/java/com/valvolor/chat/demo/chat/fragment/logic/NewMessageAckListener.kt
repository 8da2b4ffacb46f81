package com.valvolor.chat.demo.chat.fragment.logic

import app.cache.TimedCallback
import com.valvolor.chat.model.message.Message

/**
 * The server's answer to a new message, or "No Ack" when none came within the timeout: the
 * socket's answer goes through complete as one array, so only the first of the two is delivered.
 */
class NewMessageAckListener(
    private val presenter: ChatPresenter,
    private val message: Message,
    timeoutMillis: Long
) : TimedCallback(timeoutMillis) {

    override fun call(vararg args: Any?) {
        val delivered = args.singleOrNull() as? Array<*>
        if (delivered != null) {
            presenter.handleAcknowledgement(delivered.toList().toTypedArray())
        } else if (args.firstOrNull() == "No Ack") {
            presenter.mainHandler.post {
                message.clientId?.let { presenter.viewModel().markMessageFailed(it) }
                presenter.postMessageListRefresh(listOf(message))
            }
        } else {
            complete(args)
        }
    }
}
