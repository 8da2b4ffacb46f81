package com.valvolor.chat.demo.chat.fragment.logic

import androidx.appcompat.app.AppCompatActivity
import com.valvolor.chat.model.message.Message

/** Uploads a saved camera photo the way a picked image is uploaded. */
class UploadImageTask(
    private val context: AppCompatActivity,
    private val presenter: ChatPresenter,
    private val message: Message
) : Runnable {

    override fun run() {
        AttachmentDownloadTask(context, presenter, message, message.clientId ?: "").run()
    }
}
