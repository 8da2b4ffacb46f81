/*
 * Adds to the presenter lifecycle the calls the fragment makes on user and system events: socket
 * reconnect and close, results from the camera, image and file pickers, the permission explanation
 * shown before a request, and the attach menu handler.
 */
package com.valvolor.chat.demo.chat.fragment.view

import android.net.Uri
import com.valvolor.chat.base.mvp.presenter.PresenterLifecycle
import com.valvolor.chat.interfaces.MessageInputClickHandler
import com.valvolor.chat.model.enums.PermissionDialogType

/** What ChatFragment asks of its presenter; ChatPresenter implements it. */
interface ChatPresenterContract : PresenterLifecycle {
    fun reconnect()
    fun closeSocket()
    fun onCameraImageCaptured(uri: Uri?)
    fun onImagesSelected(fileUriList: List<Uri>)
    fun onFilesSelected(fileUriList: List<Uri>)
    fun showPermissionDialog(dialogType: PermissionDialogType, callback: () -> Unit)
    fun setMessageInputClickHandler(messageInputClickHandler: MessageInputClickHandler)
}
