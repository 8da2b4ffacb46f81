/*
 * Sends a message the user just added. A file attachment is copied into the cache, checked and
 * uploaded, and anything else is emitted at once. Either way the list is then refreshed with the
 * message and scrolled without animation to position 0, the newest row.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import android.net.Uri
import com.valvolor.chat.model.attachment.AttachmentType
import com.valvolor.chat.model.message.Message
import io.reactivex.functions.Consumer
import lib.chat.core.ChatSession
import lib.chat.core.common.FileSizeValidator
import lib.chat.core.common.validation.FileTypeValidator
import org.apache.commons.io.IOUtils
import java.io.File
import java.io.FileOutputStream

/**
 * A new message in the list is sent: a text at once, a file once it is copied into the cache,
 * found valid and uploaded.
 */
class InsertMessageTask(private val presenter: ChatPresenter, private val message: Message) : Runnable {

    override fun run() {
        if (message.attachment?.type == AttachmentType.File) {
            uploadFile()
        } else {
            presenter.emitNewMessage(message)
        }
        presenter.postMessageListRefresh(listOf(message))
        presenter.view().scrollListTo(0, false)
    }

    private fun uploadFile() {
        val context = presenter.view().context ?: return
        val uri = Uri.parse(message.attachment?.localUri ?: return)
        // File(...).name keeps only the last path segment of the name that the resolver reports.
        val name = File(with(presenter) { context.contentResolver.getFileName(uri) }).name
        val file = File(context.cacheDir, name)
        if (name.isNotEmpty()) {
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { IOUtils.copy(input, it) }
            }
        }
        // An empty name, a missing copy, a size over the limit or an unsupported type all post an
        // update for the unchanged message and skip the upload.
        if (name.isEmpty() || !file.exists() || FileSizeValidator.exceedsLimit(file) || !FileTypeValidator.isSupported(file, name)) {
            presenter.postMessageUpdate(message)
            return
        }
        // The success consumer posts the server's message, and the error consumer posts the
        // original one.
        presenter.viewModel().uploadFile(ChatSession.conversationId, ChatSession.userId, file,
            Consumer { presenter.postMessageUpdate(it) },
            Consumer { presenter.postMessageUpdate(message) })
        presenter.emitNewMessage(message)
    }
}
