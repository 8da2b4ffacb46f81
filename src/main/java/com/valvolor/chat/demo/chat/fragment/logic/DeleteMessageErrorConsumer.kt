package com.valvolor.chat.demo.chat.fragment.logic

import android.util.Log
import io.reactivex.functions.Consumer

/** The delete failed: the message stays in the list. */
internal class DeleteMessageErrorConsumer(val viewModel: ChatViewModel) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Log.e("ChatViewModel", "Message not deleted", t)
    }
}
