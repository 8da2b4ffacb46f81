package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.model.message.Message
import io.reactivex.functions.Consumer

/** An image was uploaded: the caller gets the message the server made of it. */
internal class UploadImageSuccessConsumer(val success: Consumer<Message>?) : Consumer<Message> {

    override fun accept(message: Message) {
        success?.accept(message)
    }
}
