/*
 * Lists what the presenter may ask of the chat screen: the message list with its adapter, layout
 * manager, scrolling, decorations and empty and message visibility; the input bar and its sending
 * state; the connection and new-message indicators; permission checks and pickers for camera,
 * gallery and files; and the socket connection. The presenter and the logic classes reach the
 * screen only through these calls.
 */
package com.valvolor.chat.demo.chat.fragment.view

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvolor.chat.demo.adapter.MessageListAdapter
import com.valvolor.chat.interfaces.FileNotValidHandler
import com.valvolor.chat.interfaces.MessageInputClickHandler
import com.valvolor.chat.util.view.EndlessScrollListener
import com.valvolor.chat.util.view.VerticalSpaceItemDecoration

/** The chat screen's view, as its presenter drives it; ChatFragment implements it. */
interface ChatFragmentView {

    /** The hosting activity, or null while the view is not attached to one. */
    val hostActivity: AppCompatActivity?

    fun clearInputFocus()
    fun initScrollDownIcon(elevation: Float, clickListener: View.OnClickListener)
    fun setEmptyViewVisibility(visibility: Int)
    /**
     * Position 0 is the newest message, since the list is drawn newest first. InsertMessageTask
     * passes smooth false after sending, and the tap handlers pass true.
     */
    fun scrollListTo(position: Int, smooth: Boolean)
    fun startPickImageIntent(context: Context)
    fun uploadImage(imageUri: Uri?)
    fun bindMessageInput(actionForSend: View.OnClickListener, actionForPickImage: View.OnClickListener, hintText: String?)
    fun setLayoutManager(layoutManager: LinearLayoutManager)
    fun setAdapter(messageListAdapter: MessageListAdapter)
    fun bind(messageInputClickHandler: MessageInputClickHandler, fileValidationHandler: FileNotValidHandler?)
    fun setScrollListenerForList(actionForListScroll: EndlessScrollListener)
    fun setItemDecoratorForChatList(verticalSpaceItemDecoration: VerticalSpaceItemDecoration)
    fun bindMessageToast(text: String, imageUri: String?, onClickListener: View.OnClickListener, isVisibleCallback: ((Boolean) -> Unit)?)
    fun setSendingDisable(isDisable: Boolean)
    fun setScrollDownIconVisibility(isVisible: Boolean, animated: Boolean)
    fun setTextAppearanceForEmptyLayout()
    fun handleImages(fileUriList: List<Uri>)
    fun setMessagesVisibility(visibility: Int)
    fun setConnectionView(isConnected: Boolean)
    fun clearInputText()
    fun provideRecyclerView(): RecyclerView?
    fun hideToast()
    fun showValidationError()
    /**
     * Returns the typed text; MessageClickListener sends nothing when it is empty.
     */
    fun getMessage(): String
    fun checkPermissionForCamera()
    fun checkPermissionForFiles()
    fun checkPermissionForGallery()
    fun connectToSocket()
    fun disconnectFromSocket()
    fun handleFiles(fileUriList: List<Uri>)
}
