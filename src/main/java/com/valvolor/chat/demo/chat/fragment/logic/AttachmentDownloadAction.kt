/*
 * Copies the content behind a picked URI into the app cache directory, checks the copy's size and
 * type, then starts an image upload and puts the message at the top of the list. The local file
 * stays null unless the copy target resolves inside the cache directory. Each early exit except a
 * missing file posts the task's message back as an update.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import android.net.Uri
import io.reactivex.functions.Consumer
import lib.chat.core.ChatSession
import lib.chat.core.common.FileSizeValidator
import lib.chat.core.common.validation.FileTypeValidator
import org.apache.commons.io.IOUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

internal class AttachmentDownloadAction(
    val uri: Uri,
    val task: AttachmentDownloadTask
) : (String, String) -> Unit {

    override fun invoke(
        filePath: String,
        senderId: String
    ) {
        var file: File? = null

        val inputPFD = task.presenter.view().context?.contentResolver?.openFileDescriptor(uri, "r", null)

        // copy the picked content into the cache directory before uploading it
        inputPFD?.use {
            val fd = it.fileDescriptor
            val inputStream = FileInputStream(fd)
            val cacheDir = task.presenter.view().context?.cacheDir
            val target = File(cacheDir, task.presenter.view().context?.contentResolver?.let { resolver -> with(task.presenter) { resolver.getFileName(uri) } })
            // A name such as "../x" resolves outside the cache directory, so nothing is copied and
            // the null file leads to the update below.
            if (isInsideDirectory(cacheDir, target)) {
                file = target
                FileOutputStream(target).use { output -> IOUtils.copy(inputStream, output) }
            }
        }

        if (file == null) {
            task.presenter.postMessageUpdate(task.message)
            return
        }

        if (file?.exists() == false) {
            return
        }

        if (FileSizeValidator.exceedsLimit(file!!) || !FileTypeValidator.isSupported(file!!, filePath)) {
            task.presenter.postMessageUpdate(task.message)
            return
        }

        // The upload runs asynchronously and the lines below run at once. On success the returned
        // message is posted; on error the original one is posted.
        task.presenter.viewModel().uploadImage(ChatSession.conversationId, senderId, file!!,
            Consumer { task.presenter.postMessageUpdate(it) },
            Consumer { task.presenter.postMessageUpdate(task.message) }
        )

        task.message.attachment?.url = uri.toString()
        task.presenter.viewModel().prependMessage(task.message)

        task.presenter.emitNewMessage(
            task.message
        )
        task.presenter.view().scrollListTo(0, false)
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. The directory
     * itself does not count as inside it, and a null base falls back to the working directory.
     */
    private fun isInsideDirectory(base: File?, target: File): Boolean {
        val basePath = (base ?: File("")).canonicalFile.toPath()
        val targetPath = target.canonicalFile.toPath()
        return targetPath != basePath && targetPath.startsWith(basePath)
    }

}
