package com.valvolor.chat.demo.chat.fragment.logic

import io.reactivex.functions.Consumer

/** An image upload failed: the caller is told so. */
internal class UploadImageErrorConsumer(val onError: Consumer<Boolean>) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        onError.accept(true)
    }
}
