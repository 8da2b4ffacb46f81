package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.model.message.Message
import io.reactivex.functions.Consumer

/** A file or an image was uploaded: the caller gets the message the server made of it. */
internal class UploadSuccessConsumer(val success: Consumer<Message>?) : Consumer<Message> {

    override fun accept(message: Message) {
        success?.accept(message)
    }
}
