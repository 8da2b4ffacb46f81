/*
 * Writes the bitmap as a JPEG at quality 90 to cache/camera/<clientId>.jpg, creating the folder
 * when needed. It then stores the file's FileProvider content URI as the attachment's localUri and
 * passes the message to insertMessage.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import android.graphics.Bitmap
import androidx.core.content.FileProvider
import com.valvolor.chat.ChatConstants
import com.valvolor.chat.model.message.Message
import java.io.File
import java.io.FileOutputStream

/** Saves the upright photo as a JPEG in the cache and sends the message with it. */
class SaveBitmapTask(
    private val presenter: ChatPresenter,
    private val bitmap: Bitmap,
    private val message: Message
) : () -> Unit {

    override fun invoke() {
        // Without an attached context, nothing is saved or sent.
        val context = presenter.view().context ?: return
        val file = File(File(context.cacheDir, "camera").apply { mkdirs() }, "${message.clientId}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        message.attachment?.localUri = FileProvider.getUriForFile(context, ChatConstants.texts.fileProviderAuthority(), file).toString()
        presenter.insertMessage(message)
    }
}
