package com.valvolor.chat.demo.chat.fragment.logic

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.valvolor.chat.model.message.Message

/** Reads the camera's photo, turns it upright by its EXIF orientation and has it saved. */
class ImageUploadTask(
    private val context: Context,
    private val presenter: ChatPresenter,
    private val message: Message
) : () -> Unit {

    override fun invoke() {
        val uri = Uri.parse(message.attachment?.thumbnail ?: return)
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        presenter.saveBitmapAttachment(presenter.rotateBitmapByExif(context, bitmap, uri), message)
    }
}
