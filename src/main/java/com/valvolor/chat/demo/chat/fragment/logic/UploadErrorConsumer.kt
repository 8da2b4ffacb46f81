package com.valvolor.chat.demo.chat.fragment.logic

import io.reactivex.functions.Consumer

/** A file upload failed: the caller gets the sender's id back. */
internal class UploadErrorConsumer(val onError: Consumer<String>, val senderId: String) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        onError.accept(senderId)
    }
}
