/*
 * Shows the camera, gallery or files explanation for dialogType, which defaults to GALLERY.
 * setDialogType updates the text at once when the view exists; otherwise onCreateView applies it
 * later. Tapping Continue removes the fragment in a transaction and then invokes callback.
 */
package com.valvolor.chat.ui.dialog.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valvolor.chat.R
import com.valvolor.chat.model.enums.PermissionDialogType

/**
 * Tells why the chat needs a permission before it asks for it: Continue runs callback (the
 * system's request) and closes the notice.
 */
class PermissionDialogFragment(private val callback: () -> Unit) : Fragment() {

    private var dialogType: PermissionDialogType = PermissionDialogType.GALLERY

    fun setDialogType(dialogType: PermissionDialogType) {
        this.dialogType = dialogType
        view?.let { showType(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_permission_dialog, container, false).also { view ->
            showType(view)
            view.findViewById<View>(R.id.permissionContinue).setOnClickListener {
                // commit() schedules the removal rather than running it at once, so callback runs
                // while the fragment is still attached.
                parentFragmentManager.beginTransaction().remove(this).commit()
                callback()
            }
        }

    private fun showType(view: View) {
        view.findViewById<TextView>(R.id.permissionText).setText(
            when (dialogType) {
                PermissionDialogType.CAMERA -> R.string.chat_permission_camera
                PermissionDialogType.GALLERY -> R.string.chat_permission_gallery
                PermissionDialogType.FILES -> R.string.chat_permission_files
            }
        )
    }
}
