/*
 * Shows a list dialog of three attachment sources and hands the chosen one to the chat fragment's
 * matching permission check.
 */
package com.valvolor.chat.demo

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.valvolor.chat.demo.chat.fragment.view.ChatFragment
import com.valvolor.chat.interfaces.MessageInputClickHandler

/** Offers gallery, camera and files; each checks its permission before its picker opens. */
internal class AttachmentChooser(
    private val activity: AppCompatActivity,
    private val fragment: ChatFragment
) : MessageInputClickHandler {

    /**
     * Called through MessageInputClickHandler; each call builds a new dialog.
     */
    override fun show() {
        AlertDialog.Builder(activity)
            .setItems(
                arrayOf(
                    activity.getString(R.string.chat_attach_gallery),
                    activity.getString(R.string.chat_attach_camera),
                    activity.getString(R.string.chat_attach_files)
                )
            ) { _, which ->
                when (which) {
                    // Here which is the tapped item's index in the array's order: 0 is gallery and
                    // 1 is camera, and anything else, which here can only be 2, goes to files.
                    0 -> fragment.checkPermissionForGallery()
                    1 -> fragment.checkPermissionForCamera()
                    else -> fragment.checkPermissionForFiles()
                }
            }
            .show()
    }
}
