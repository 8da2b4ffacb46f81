/*
 * Runs the chat screen as a passive view: the presenter calls its methods to set up the message
 * list, input field, popup, empty view and connection indicator, and user actions flow back to the
 * presenter. Gallery, document and camera requests first check runtime permissions. If one is
 * missing, the presenter shows a dialog whose callback requests it. Otherwise the matching picker
 * or camera intent is launched on the host activity with request code 300 (gallery), 301 (files)
 * or 172 (camera). Before the camera starts, the captured photo's content URI is stored in
 * CameraUriHolder.
 */
package com.valvolor.chat.demo.chat.fragment.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvolor.chat.ChatConstants
import com.valvolor.chat.R
import com.valvolor.chat.core.architecture.view.BaseFragment
import com.valvolor.chat.demo.adapter.MessageListAdapter
import com.valvolor.chat.demo.chat.fragment.logic.ChatViewState
import com.valvolor.chat.interfaces.FileNotValidHandler
import com.valvolor.chat.interfaces.MessageInputClickHandler
import com.valvolor.chat.model.enums.PermissionDialogType
import com.valvolor.chat.util.camera.CameraUriHolder
import com.valvolor.chat.util.view.AnimationHelper
import com.valvolor.chat.util.view.EndlessScrollListener
import com.valvolor.chat.util.view.VerticalSpaceItemDecoration
import kotlinx.android.synthetic.main.fragment_chat.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The intents are started through the host activity rather than the fragment, so their results
 * arrive in the activity's onActivityResult, which must route them back to handleImages,
 * handleFiles or uploadImage.
 */
internal class ChatFragment : BaseFragment<ChatViewState>(), ChatFragmentView {

    /**
     * Holds the absolute path of the most recent file made by createImageFile; it stays null until
     * the camera flow has created one.
     */
    private var currentPhotoPath: String? = null

    /**
     * Koin resolves the presenter lazily on first access and passes this fragment as its
     * constructor parameter, which links the presenter to this view.
     */
    override val presenter: ChatPresenterContract by inject { parametersOf(this) }

    /**
     * This is null when the fragment is detached or the host is not an AppCompatActivity.
     */
    override val hostActivity: AppCompatActivity?
        get() = activity as? AppCompatActivity
    /**
     * The default handler built around this fragment is used unless bind supplies another one.
     */
    private var fileNotValidHandler: FileNotValidHandler = FileNotValidHandlerImpl(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }


    override fun clearInputFocus() {
        messageInputView.clearInputFocus()
    }


    /**
     * ViewCompat sets the elevation in a way that works across API levels; the listener is
     * attached only if the synthetic view is present.
     */
    override fun initScrollDownIcon(elevation: Float, clickListener: View.OnClickListener) {
        ViewCompat.setElevation(scrollDownIcon, elevation)
        scrollDownIcon?.setOnClickListener(clickListener)
    }

    override fun setEmptyViewVisibility(visibility: Int) {
        emptyView.visibility = visibility
    }

    /**
     * A smooth scroll animates through the intermediate items, while the other path jumps straight
     * to the position.
     */
    override fun scrollListTo(position: Int, smooth: Boolean) {
        if (smooth) {
            recyclerView.smoothScrollToPosition(position)
        } else {
            recyclerView.scrollToPosition(position)
        }
    }

    override fun startPickImageIntent(context: Context) {
        val intent = Intent()
            .setType("image/*")
            .putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf("image/jpg", "image/jpeg", "image/png", "image/bmp")
            )
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            .setAction(Intent.ACTION_GET_CONTENT)
        (context as AppCompatActivity).startActivityForResult(
            Intent.createChooser(intent, context.getString(R.string.chat_select_picture)),
            300
        )
    }

    /**
     * Camera results come back through here and are sent to the presenter as a captured image; the
     * URI may be null.
     */
    override fun uploadImage(imageUri: Uri?) {
        presenter.onCameraImageCaptured(imageUri)
    }

    override fun bindMessageInput(
        actionForSend: View.OnClickListener,
        actionForPickImage: View.OnClickListener,
        hintText: String?
    ) {
        messageInputView?.bind(actionForSend, actionForPickImage, hintText)
    }

    override fun setLayoutManager(layoutManager: LinearLayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    override fun setAdapter(messageListAdapter: MessageListAdapter) {
        recyclerView.adapter = messageListAdapter
    }

    /**
     * A null validation handler keeps the current one, which is the default unless an earlier bind
     * replaced it.
     */
    override fun bind(messageInputClickHandler: MessageInputClickHandler, fileValidationHandler: FileNotValidHandler?) {
        presenter.setMessageInputClickHandler(messageInputClickHandler)
        fileValidationHandler?.let {
            fileNotValidHandler = it
        }
    }

    /**
     * Each call adds another listener and does not replace the existing one, so binding twice
     * makes both fire on every scroll.
     */
    override fun setScrollListenerForList(actionForListScroll: EndlessScrollListener) {
        recyclerView?.addOnScrollListener(actionForListScroll)
    }

    /**
     * Decorations also accumulate: each call adds its spacing on top of any decoration added
     * before.
     */
    override fun setItemDecoratorForChatList(verticalSpaceItemDecoration: VerticalSpaceItemDecoration) {
        recyclerView?.addItemDecoration(verticalSpaceItemDecoration)
    }

    override fun bindMessageToast(
        text: String,
        imageUri: String?,
        onClickListener: View.OnClickListener,
        isVisibleCallback: ((Boolean) -> Unit)?
    ) {
        messagePopup?.bind(text, imageUri, onClickListener, isVisibleCallback)
    }

    override fun setSendingDisable(isDisable: Boolean) {
        messageInputView?.setSendingDisable(isDisable)
    }

    /**
     * Showing fades the icon in through AnimationHelper, while hiding sets it to GONE at once with
     * no animation.
     */
    override fun setScrollDownIconVisibility(isVisible: Boolean, animated: Boolean) {
        if (isVisible) {
            AnimationHelper.fadeIn(scrollDownIcon)
            scrollDownIcon.visibility = View.VISIBLE
        } else {
            scrollDownIcon.visibility = View.GONE
        }
    }

    override fun setTextAppearanceForEmptyLayout() {
        emptyView.setStyleViews(
            text = ChatConstants.texts.emptyText(),
            textSize = ChatConstants.texts.emptyTextSize(),
            icon = ChatConstants.texts.emptyIcon()
        )
    }

    override fun handleImages(fileUriList: List<Uri>) {
        presenter.onImagesSelected(fileUriList)
    }

    override fun setMessagesVisibility(visibility: Int) {
        recyclerView.visibility = visibility
    }

    override fun setConnectionView(isConnected: Boolean) {
        connectionStateView?.setConnected(isConnected)
    }

    override fun clearInputText() {
        messageInputView.clear()
    }

    override fun provideRecyclerView(): RecyclerView? {
        return recyclerView
    }

    override fun hideToast() {
        messagePopup.hide()
    }

    override fun showValidationError() {
        fileNotValidHandler?.onFileNotValid()
    }

    /**
     * Leading and trailing whitespace is removed, so input that is only spaces returns an empty
     * string.
     */
    override fun getMessage(): String {
        return messageInputView.text.trim()
    }

    /**
     * Both camera and storage access are required. The permission request uses code 172, the same
     * code as the capture intent, so the activity receives both under one code. Nothing happens
     * when the context is not an AppCompatActivity.
     */
    override fun checkPermissionForCamera() {
        (context as? AppCompatActivity)?.let {
            if (hasCameraAndStoragePermission().not()) {
                presenter.showPermissionDialog(
                    dialogType = PermissionDialogType.CAMERA,
                    callback = { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE), 172) }
                )
            } else {
                dispatchTakePictureIntent()
            }
        }
    }



    /**
     * Only read-storage access is needed here, and the request uses code 301, the same code as the
     * document picker.
     */
    override fun checkPermissionForFiles() {
        (context as? AppCompatActivity)?.let {
            if (hasStoragePermission().not()) {
                presenter.showPermissionDialog(
                    dialogType = PermissionDialogType.FILES,
                    callback = { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 301) }
                )
            } else {
                startLoadFilesIntent()
            }
        }
    }

    /**
     * Gallery permission requests use code 300, which matches the image-picker request code.
     */
    override fun checkPermissionForGallery() {
        (context as? AppCompatActivity)?.let {
            if (hasStoragePermission().not()) {
                presenter.showPermissionDialog(
                    dialogType = PermissionDialogType.GALLERY,
                    callback = { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 300) }
                )
            } else {
                startPickImageIntent(it)
            }
        }
    }


    override fun connectToSocket() {
        presenter.reconnect()
    }

    override fun disconnectFromSocket() {
        presenter.closeSocket()
    }

    /**
     * The file name is JPEG_ plus a yyyyMMdd_HHmmss timestamp and an underscore, then random
     * digits added by createTempFile, then .jpg. If no activity or external storage is available,
     * storageDir is null and createTempFile falls back to the system temp directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = (context as? Activity)?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    /**
     * The camera is launched only when an app resolves ACTION_IMAGE_CAPTURE and the file was
     * created. An IOException leaves photoFile null, so no intent is sent. FileProvider turns the
     * file into a content URI under the authority from ChatConstants. That authority must match a
     * provider declared in the manifest whose paths cover the file, or getUriForFile throws.
     * EXTRA_OUTPUT makes the camera write the full image to that URI and not return a thumbnail,
     * and the URI is stored in CameraUriHolder before launch.
     */
    fun dispatchTakePictureIntent() {
        (context as? Activity)?.let { activity ->
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                // Ensure that there's a camera activity to handle the intent
                takePictureIntent.resolveActivity(activity.packageManager)?.also {
                    // Create the File where the photo should go
                    val photoFile: File? = try {
                        createImageFile()
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        null
                    }
                    // Continue only if the File was successfully created
                    photoFile?.also {
                        val photoURI: Uri = FileProvider.getUriForFile(
                            activity,
                            ChatConstants.texts.fileProviderAuthority(),
                            it
                        )
                        CameraUriHolder.set(photoURI)
                        (context as? Activity)?.packageManager?.let {
                            requireContext().let {
                                takePictureIntent.resolveActivity(it.packageManager)?.also {
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                                    (context as? Activity)?.startActivityForResult(takePictureIntent, 172)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun startLoadFilesIntent() {
        (context as? Activity)?.let {
            Intent(Intent.ACTION_OPEN_DOCUMENT).let { fileIntent ->
                fileIntent.type = "*/*"
                fileIntent.putExtra(
                    Intent.EXTRA_ALLOW_MULTIPLE,
                    true
                )
                fileIntent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf(
                        "application/pdf",
                        "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "text/plain"
                    )
                )
                // CATEGORY_OPENABLE limits the results to URIs that can be opened as streams, so
                // the presenter can read the chosen files.
                fileIntent.addCategory(Intent.CATEGORY_OPENABLE)
                // The results arrive at the activity under code 301 with no launch options, and
                // several files may be selected.
                ActivityCompat.startActivityForResult(
                    it,
                    Intent.createChooser(
                        fileIntent,
                        it.getString(R.string.chat_select_file)
                    ),
                    301,
                    null
                )
            }
        }
    }


    override fun handleFiles(fileUriList: List<Uri>) {
        presenter.onFilesSelected(fileUriList)
    }

    /**
     * This returns false when the context is not an AppCompatActivity, which the callers never
     * reach because they check the context type first.
     */
    private fun hasStoragePermission(): Boolean {
        return (context as? AppCompatActivity)?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }

    /**
     * It returns true only when both read-storage and camera are granted; if either is missing,
     * the combined request is made again.
     */
    private fun hasCameraAndStoragePermission(): Boolean {
        return (context as? AppCompatActivity)?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }
}
