/*
 * Applies a server message to the local entry with the same client id, then refreshes that row and
 * recomputes the top spacing, in that order.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.model.message.Message

internal class MessageUpdateTask(
    val owner: ChatPresenter,
    val clientId: String,
    val message: Message
): Runnable {

    override fun run() {
        owner.viewModel().replaceSentMessage(clientId, message)
        owner.adapter?.refreshMessage(clientId)
        owner.getTopSpacing()
    }
}
