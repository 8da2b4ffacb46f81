package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.model.message.DeleteMessageAck
import com.valvolor.chat.model.message.Message
import io.reactivex.functions.Consumer

/** The server deleted the message: it leaves the list and the caller gets its id. */
internal class DeleteMessageConsumer(
    val viewModel: ChatViewModel,
    val message: Message,
    val success: Consumer<String>
) : Consumer<DeleteMessageAck> {

    override fun accept(ack: DeleteMessageAck) {
        viewModel.removeMessage(message.id)
        success.accept(message.id ?: "")
    }
}
