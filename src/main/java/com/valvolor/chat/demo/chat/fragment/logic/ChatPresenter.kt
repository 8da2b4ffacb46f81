/*
 * Drives the chat screen: it builds a reversed message list and its adapter, connects a socket on
 * start and closes it on stop, and turns socket events, picked files, picked images and camera
 * shots into rows in the view model's message list. That list keeps the newest message at index 0,
 * so prepending adds at the bottom of the reversed layout and `firstOrNull` gives the latest
 * message. Lifecycle order matters: doOnCreate builds the Moshi adapters, layout manager and
 * adapter; doOnViewCreated hands them to the view; doOnStart attaches the scroll listener once and
 * connects on a worker thread; doOnDestroy nulls it all. Socket and worker-thread callbacks reach
 * the UI by posting small task objects to one main-thread handler, and each task receives this
 * presenter.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvolor.chat.ChatSdk
import com.valvolor.chat.R
import com.valvolor.chat.base.extension.safeLet
import com.valvolor.chat.base.mvp.presenter.BasePresenter
import com.valvolor.chat.base.rx.RxBus
import com.valvolor.chat.demo.chat.fragment.view.ChatFragmentView
import com.valvolor.chat.demo.chat.fragment.view.ChatPresenterContract
import com.valvolor.chat.event.MessagesReadEvent
import com.valvolor.chat.event.ReloadMessagesEvent
import com.valvolor.chat.handler.MessageInputClickHandler
import com.valvolor.chat.model.attachment.Attachment
import com.valvolor.chat.model.attachment.AttachmentType
import com.valvolor.chat.model.conversation.ConversationJoinData
import com.valvolor.chat.model.enums.PermissionDialogType
import com.valvolor.chat.model.message.ConversationMember
import com.valvolor.chat.model.message.DeleteMessageAck
import com.valvolor.chat.model.message.Message
import com.valvolor.chat.model.message.MessageAcknowledgement
import com.valvolor.chat.model.message.MessageReadModel
import com.valvolor.chat.model.message.MessageStatus
import com.valvolor.chat.model.message.MessageType
import com.valvolor.chat.socket.event.SocketEvent
import com.valvolor.chat.ui.adapter.MessageAdapter
import com.valvolor.chat.ui.dialog.permission.PermissionDialogFragment
import com.valvolor.chat.util.FileUtils
import com.valvolor.chat.util.view.EndlessScrollListener
import com.valvolor.chat.util.view.SpacingItemDecoration
import com.valvolor.chat.util.view.dpToPx
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.socket.client.Socket
import java.io.IOException
import java.util.UUID
import kotlin.concurrent.thread

/**
 * ChatPresenter contains all the business logic and RxEventBus subscription and emitters
 */
class ChatPresenter(private val view: ChatFragmentView, private val viewModel: ChatViewModel) :
    BasePresenter<ChatViewState>(view, viewModel), ChatPresenterContract {

    /**
     * Created in doOnCreate over the view model's message list and cleared in doOnDestroy, so
     * every use goes through a safe call and does nothing outside that window.
     */
    var adapter: MessageAdapter? = null

    /**
     * Socket callbacks, worker threads and taps hand UI work to this handler, so it runs on the
     * main thread in the order it was posted.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    private var layoutManager: LinearLayoutManager? = null
    private var permissionDialog: PermissionDialogFragment? = null
    private var moshi: Moshi? = null
    var messageJsonAdapter: JsonAdapter<Message>? = null
    private var messageReadJsonAdapter: JsonAdapter<MessageReadModel>? = null
    private var acknowledgementJsonAdapter: JsonAdapter<MessageAcknowledgement>? = null
    var deleteAckJsonAdapter: JsonAdapter<DeleteMessageAck>? = null
    private var joinDataJsonAdapter: JsonAdapter<ConversationJoinData>? = null
    var memberJsonAdapter: JsonAdapter<ConversationMember>? = null
    private var scrollListener: EndlessScrollListener? = null
    var socket: Socket? = null
    /**
     * Set to false in doOnCreate and to true in doOnStart once a scroll listener is on the list;
     * doOnViewCreated reads it to tell a view made again after a start apart from the first view.
     */
    private var listenersAttached = false
    private var uploadingFiles = false
    private var attached = false
    var autoScroll = true
    /**
     * True only between doOnStart and doOnStop; setProgressVisible changes the view only while it
     * is true.
     */
    private var viewVisible = false
    private var sending = false
    var inputClickHandler: MessageInputClickHandler? = null

    /**
     * The type of the last permission dialog asked for; showPermissionDialog compares against it
     * to choose between a new fragment and the stored one.
     */
    private var dialogType: PermissionDialogType? = null

    private val pageSize = 20

    val onConnectListener = SocketConnectListener(this)
    val onDisconnectListener = SocketDisconnectListener(this)

    val onAttachmentUploadedListener = AttachmentUploadedListener(this)
    val onMessageReceivedListener = MessageReceivedListener(this)

    val onMessageDeletedListener = MessageDeletedListener(this)

    /**
     * Each call returns a new LoadPageCallback bound to this presenter, which createScrollListener
     * hands to the scroll listener.
     */
    private fun createLoadMoreCallback(): (Int) -> Unit = LoadPageCallback(this)

    /*
    * Adapt same sender, consecutive message style,
     define whether or not the message could be show user info
     collapse means not show user info anymore
    * */
    private fun collapseSameSenderMessage() {
        // A single message has nothing to group with, so the check needs at least two items.
        adapter?.let { myAdapter ->
            if (myAdapter.items.size > 1) {
                // Only the two newest adapter items are compared: the list is reversed, so the new
                // message at index 0 is checked against index 1.
                val previousIndex = 1
                val newestIndex = 0
                val recyclerView = view().provideRecyclerView()
                // The view holder is null when row 0 is not laid out; then only the item's
                // showUserInfo flag changes.
                val viewHolder = recyclerView?.findViewHolderForAdapterPosition(newestIndex)
                val newestSenderId = myAdapter.items[newestIndex]?.member?.id
                val previousSenderId = myAdapter.items[previousIndex]?.member?.id

                // Two items that both have no member id also compare equal here and are collapsed.
                if (newestSenderId == previousSenderId) {
                    (viewHolder as? MessageAdapter.MessageViewHolder)?.hideUserInfo()
                    myAdapter.items[newestIndex]?.let { newest ->
                        newest.showUserInfo = false
                    }
                    (viewHolder as? MessageAdapter.MessageViewHolder)?.updateBubbleStyle()
                }
            }
        }
    }

    /**
     * A single Moshi instance with the Kotlin reflection factory backs all six adapters; between
     * doOnDestroy and the next doOnCreate they are null, so serializing through them yields null.
     */
    private fun initMoshi() {
        moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        messageJsonAdapter = moshi?.adapter(Message::class.java)
        messageReadJsonAdapter = moshi?.adapter(MessageReadModel::class.java)
        acknowledgementJsonAdapter = moshi?.adapter(MessageAcknowledgement::class.java)
        joinDataJsonAdapter = moshi?.adapter(ConversationJoinData::class.java)
        deleteAckJsonAdapter = moshi?.adapter(DeleteMessageAck::class.java)
        memberJsonAdapter = moshi?.adapter(ConversationMember::class.java)
    }

    /**
     * Reads the EXIF orientation and returns the bitmap turned to match it. Example: a 4000x3000
     * bitmap tagged ORIENTATION_ROTATE_90 comes back as a new 3000x4000 bitmap; a missing tag
     * defaults to ORIENTATION_NORMAL, and a null reader gives a null orientation, so both return
     * the input unchanged.
     */
    @Throws(IOException::class)
    fun rotateBitmapByExif(context: Context, bitmap: Bitmap, uri: Uri): Bitmap {
        val input = context.contentResolver.openInputStream(uri)
        // The InputStream constructor of android.media.ExifInterface needs API 24, so older
        // releases read the URI path as a file path instead.
        val ei: ExifInterface? = if (Build.VERSION.SDK_INT > 23) {
            if (input != null) ExifInterface(input) else null
        } else {
            uri.path?.let { ExifInterface(it) }
        }
        // Only the header is needed, so the stream is closed before any rotation work.
        input?.close()

        val orientation = ei?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                rotateBitmap(bitmap, 90)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                rotateBitmap(bitmap, 180)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                rotateBitmap(bitmap, 270)
            }
            else -> {
                bitmap
            }
        }
    }

    /**
     * Builds a rotated, filtered copy covering the whole bitmap and recycles the input, so a
     * caller must use only the returned bitmap afterwards.
     */
    private fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        val newBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        bitmap.recycle()
        return newBitmap
    }

    fun loadPage(page: Int) {
        // Skipped while a load is running, so repeated scroll triggers do not request the same
        // page twice.
        if (!viewModel().isLoading()) viewModel().loadMessages(ChatSdk.userId, page)
    }

    private fun showFragment(fragment: Fragment) {
        // Adds the fragment over chatFragmentContainerRoot without replacing anything; with no
        // context or fragment manager the safe calls make this a no-op.
        val fragmentTransaction = view().context?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.add(R.id.chatFragmentContainerRoot, fragment)
        fragmentTransaction?.commit()
    }

    /**
     * The pending copy is removed by client id before the confirmed message is prepended, so the
     * same message never appears twice. A message without a client id has no pending copy.
     */
    fun addMessage(message: Message, id: String) {
        // clear pending message
        if (id.isNotEmpty()) viewModel().removeMessageByClientId(id)

        // add the new message
        val list = mutableListOf(message)
        // Prepending puts the message at index 0, which the reversed layout draws at the bottom.
        viewModel().prependMessages(list)
        postMessageListRefresh(list)
        // The list holds just this message, so last() is the message itself.
        scrollOrNotify(list.last())
    }

    /**
     * Example: an empty or null list with nothing pending hides the list and shows the empty view;
     * an empty list while render reports loading keeps the list visible, so the empty view does
     * not show while the first page is still being fetched.
     */
    fun updateEmptyState(list: List<Message>?, waitingForResponse: Boolean) {
        if (list?.firstOrNull() == null && !waitingForResponse) {
            view().setMessagesVisibility(View.INVISIBLE)
            view().setEmptyViewVisibility(View.VISIBLE)
        } else {
            view().setMessagesVisibility(View.VISIBLE)
            view().setEmptyViewVisibility(View.GONE)
        }
    }

    private fun setAdapterEnabled(enabled: Boolean) {
        // render passes !state.isLoading, so the adapter is disabled for the length of a load.
        adapter?.setEnabled(enabled)
    }

    fun handleAcknowledgement(args: Array<Any?>) {
        try {
            // The acknowledgement JSON is the second socket argument; a shorter array or text that
            // does not parse lands in the catch block and the acknowledgement is dropped.
            val data = args[1]
            val acknowledgement = acknowledgementJsonAdapter?.fromJson(data.toString())
            // Client id and server id go as one pair to safeLet together with AckCallback.
            val ids = acknowledgement?.clientId to acknowledgement?.messageId
            safeLet(ids, AckCallback(this))
            Log.d("Ack", acknowledgement.toString())
        } catch (e: Exception) {
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        if (viewVisible) {
            view().setSendingDisable(visible)
        }
    }

    fun postMessageListRefresh(list: List<Message>) {
        // Queued on the main handler, so the refresh runs after the caller returns, on the main
        // thread.
        mainHandler.post(PostMessageListRefreshTask(this))
    }

    /**
     * An upload ended: a message from the server refreshes the rows; the unchanged message, which
     * has no server id, failed, so its row is marked failed and the validation error shown.
     */
    fun postMessageUpdate(message: Message) {
        // Wrapped in a post so worker threads and socket callbacks can call it; the refresh posted
        // inside runs after this block.
        mainHandler.post {
            if (message.id == null) {
                message.clientId?.let { viewModel().markMessageFailed(it) }
                view().showValidationError()
            }
            postMessageListRefresh(listOf(message))
        }
    }

    private fun postMessageRefresh(message: Message) {
        // Same queueing as postMessageListRefresh, with PostMessageRefreshTask.
        mainHandler.post(PostMessageRefreshTask(this))
    }

    fun handleMessageTap(message: Message) {
        // Without a context the tap does nothing.
        view().context?.let { context ->
            if (message.status == MessageStatus.SENT) {
                // A SENT message is deleted through the view model, and MessageDeletedConsumer
                // gets the result together with the tapped message.
                viewModel().deleteMessage(message, ChatSdk.userId, MessageDeletedConsumer(this, message))
            } else {
                message.fileUri
                    ?.let { uri ->
                        FileUtils.openFile(context, uri)
                    }
                // remove the message from the list, then run the delayed task after 100ms
                viewModel().removeMessageByClientId(message.clientId)
                // DelayedTapTask receives the tapped message and runs 100 ms later on the main
                // thread.
                mainHandler.postDelayed(DelayedTapTask(this, message), 100)
            }
        }
    }

    fun postScroll(message: Message) {
        // Posted so the scroll runs on the main thread after work already queued.
        mainHandler.post(ScrollTask(this, message))
    }

    /**
     * Attachments get the generic new-message string; text messages show their text, and a missing
     * text or context gives an empty string.
     */
    private fun getNotificationText(message: Message): String =
        if (message.type == MessageType.Attachment) {
            view().context?.getString(R.string.chat_new_message) ?: ""
        } else {
            message.text ?: ""
        }

    private fun saveImageAttachment(message: Message) {
        // Each call starts its own thread for ImageUploadTask; with no context nothing starts.
        view().context?.let { context ->
            thread {
                ImageUploadTask(context, this, message).invoke()
            }
        }
    }

    fun insertNewMessage(message: Message) {
        // set message status to created
        message.status = MessageStatus.CREATED
        // The message id is registered as pending before the insert is posted, so the adapter
        // already has it when the row arrives.
        adapter?.addPendingMessage(message.messageId)
        insertMessageAdapter(message)
    }

    /* scroll to the latest message when the list is at its top position,
    otherwise show a notification for messages of other members
    */
    private fun scrollOrNotify(message: Message) {
        // In the reversed layout position 0 is the newest row, so this is true only while the
        // latest message is on screen. Example: scrolled back to position 15, an own message gives
        // no toast, while another member's message shows the toast and the scroll-down icon. A
        // null layout manager also takes the toast branch.
        if (layoutManager?.findFirstVisibleItemPosition() == 0) {
            // scroll to the latest message
            view().scrollListTo(0, true)
        } else {
            // message notification
            if (!message.isOwnMessage) {
                view()
                    .bindMessageToast(
                        getNotificationText(message),
                        message.member?.avatarUrl,
                        createNotificationClickListener(),
                        createScrollCallback()
                    )
                view().setScrollDownIconVisibility(true, true)
            }
        }

        // This runs on both branches, so sender grouping is refreshed after every added message,
        // once the posted list refresh has put it in the adapter.
        mainHandler.post { collapseSameSenderMessage() }
    }

    /**
     * An Image with shouldCache true goes to saveImageAttachment; an Image with false or null goes
     * to openMessage; a File is inserted into the adapter. The two checks test different types, so
     * at most one branch runs, and other types are ignored.
     */
    private fun routeAttachment(message: Message) {
        if (message.attachment?.type == AttachmentType.Image) {
            if (message.shouldCache == true) {
                saveImageAttachment(message)
            } else {
                openMessage(message)
            }
        }

        if (message.attachment?.type == AttachmentType.File) {
            insertMessageAdapter(message)
        }
    }

    fun postNewMessage(message: Message) {
        // Posted so the new message is handled on the main thread.
        mainHandler.post(PostNewMessageTask(this, message))
    }

    fun postImageUpdate(message: Message) {
        mainHandler.post(PostImageUpdateTask(this, message))
    }

    private fun postUpload(message: Message) {
        // Posts on a new main-looper handler instead of mainHandler; both feed the same main
        // queue.
        view().context?.let { context ->
            Handler(Looper.getMainLooper()).post(UploadImageTask(context, this, message))
        }
    }

    private fun insertMessageAdapter(message: Message) {
        mainHandler.post(InsertMessageTask(this, message))
    }

    private fun openMessage(message: Message) {
        // The client id is read now and passed to AttachmentDownloadTask along with the message.
        val clientId = message.clientId
        view().context?.let { context ->
            mainHandler.post(AttachmentDownloadTask(context, this, message, clientId))
        }
    }

    private fun createAttachClickListener(): View.OnClickListener = ChatClickListener(this)

    private fun createNotificationClickListener(): View.OnClickListener = NotificationClickListener(this)

    private fun createItemClickCallback(): (message: Message, view: View) -> Unit =
        MessageOptionsAction(this)

    private fun createRefreshListener(): View.OnClickListener = RefreshListener(this)

    /**
     * Two dp converted to pixels, as a float for initScrollDownIcon.
     */
    fun getTopSpacing() = dpToPx(2).toFloat()

    private fun createScrollCallback(): (fromNotification: Boolean) -> Unit = ScrollCallback(this)

    /**
     * The view model keeps the newest message first, so this is the latest server id, or null for
     * an empty list.
     */
    private fun getLastMessageId(): String? = viewModel().getMessages().firstOrNull()?.id

    fun sendReadReceipt() {
        // The user id and the latest message id go as a pair to safeLet with ReadReceiptCallback.
        safeLet(
            ChatSdk.userId to getLastMessageId(),
            ReadReceiptCallback(
                this
            )
        )
    }

    fun createScrollListener(layoutManager: LinearLayoutManager): EndlessScrollListener {
        // The layout manager is passed twice and the listener is stored in a field; the cast below
        // holds because the field was just assigned.
        scrollListener =
            LoadMoreScrollListener(
                this,
                layoutManager,
                layoutManager,
                createLoadMoreCallback()
            )
        return scrollListener as EndlessScrollListener
    }

    /**
     * Returns the DISPLAY_NAME column of the first row of the query, or an empty string when the
     * query returns no cursor.
     */
    fun ContentResolver.getFileName(fileUri: Uri): String {
        var name = ""
        val returnCursor = this.query(fileUri, null, null, null, null)
        if (returnCursor != null) {
            val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            returnCursor.moveToFirst()
            name = returnCursor.getString(nameIndex)
            returnCursor.close()
        }
        return name
    }

    override fun reconnect() {
        // Goes through the same path as doOnStart: connect on a new thread and load messages.
        loadMessages()
    }

    @SuppressLint("SimpleDateFormat")
    fun saveBitmapAttachment(bitmap: Bitmap, message: Message) {
        // SaveBitmapTask runs on its own new thread for each call.
        thread {
            SaveBitmapTask(this, bitmap, message).invoke()
        }
    }

    override fun onCameraImageCaptured(uri: Uri?) {
        uploadingFiles = false
        // A null URI means no image, so nothing is built. A captured image gets shouldCache true,
        // which routeAttachment sends to saveImageAttachment.
        uri?.let {
            val message = Message(
                attachment = Attachment(
                    type = AttachmentType.Image,
                    thumbnail = it.toString()
                ),
                messageId = UUID.randomUUID().toString(),
                authorId = ChatSdk.userId,
                type = MessageType.Attachment,
                status = MessageStatus.CREATED,
                shouldCache = true
            )

            routeAttachment(message)
        }
    }

    override fun render(state: ChatViewState) {
        // update adapter enable state
        setAdapterEnabled(!state.isLoading)
        // update refresh view state
        view().provideRecyclerView()?.post(StateNotifier(this, state))

        // update empty state
        updateEmptyState(state.messages, state.isLoading)

    }

    override fun showPermissionDialog(dialogType: PermissionDialogType, callback: () -> Unit) {
        // Example: a first request of one type builds a fragment; a second request of the same
        // type shows the stored fragment again, or a new one if none is stored; a request of
        // another type always builds a new fragment.
        if (this.dialogType != dialogType) {
            this.dialogType = dialogType
            permissionDialog = null
            permissionDialog = PermissionDialogFragment(callback)
            permissionDialog?.setDialogType(dialogType)
            permissionDialog?.let { showFragment(it) }
        } else {
            // The repeat branch needs a context; without one nothing is shown and the stored
            // fragment is kept.
            if (view().context != null) {
                permissionDialog?.let {
                    it.setDialogType(dialogType)
                    showFragment(it)
                } ?: run {
                    permissionDialog = PermissionDialogFragment(callback)
                    permissionDialog?.setDialogType(dialogType)
                    permissionDialog?.let { fragment ->
                        showFragment(fragment)
                    }
                }
            }
        }
    }

    fun insertMessage(message: Message) {
        // set message status to created
        message.status = MessageStatus.CREATED
        adapter?.addPendingMessage(message.messageId)
        // shouldCache true uploads through postUpload, false opens through openMessage, and null
        // leaves the message only marked pending in the adapter.
        when (message.shouldCache) {
            true -> {
                postUpload(message)
            }
            false -> {
                openMessage(message)
            }
            else -> null
        }
    }

    override fun setMessageInputClickHandler(messageInputClickHandler: MessageInputClickHandler) {
        this.inputClickHandler = messageInputClickHandler
    }

    fun sendMessageRead(messageId: String) {
        // Sends the user id and the message id as JSON under the read event; with no socket
        // nothing is sent.
        socket?.emit(
            SocketEvent.MESSAGE_READ.eventName,
            messageReadJsonAdapter?.toJson(
                MessageReadModel(
                    ChatSdk.userId,
                    messageId
                )
            ),
            SocketAckListener()
        )
    }

    override fun onImagesSelected(fileUriList: List<Uri>) {
        uploadingFiles = true
        // Each URI gets its own message with a fresh UUID and shouldCache false, so
        // routeAttachment opens it instead of saving it.
        fileUriList.forEach {
            val message = Message(
                attachment = Attachment(
                    type = AttachmentType.Image,
                    thumbnail = it.toString()
                ),
                messageId = UUID.randomUUID().toString(),
                authorId = ChatSdk.userId,
                type = MessageType.Attachment,
                status = MessageStatus.CREATED,
                shouldCache = false
            )
            routeAttachment(message)
        }
    }

    override fun closeSocket() {
        this.socket?.close()
    }

    fun emitNewMessage(message: Message) {
        // The JSON goes under the new-message event, and NewMessageAckListener gets the presenter,
        // the message and 5000L; with no socket nothing is sent.
        socket?.emit(
            SocketEvent.NEW_MESSAGE.eventName, messageJsonAdapter?.toJson(
                message
            ),
            NewMessageAckListener(this, message, 5000L)
        )
    }

    override fun onFilesSelected(fileUriList: List<Uri>) {
        fileUriList.forEach {
            val message = Message(
                attachment = Attachment(
                    type = AttachmentType.File,
                    thumbnail = it.toString()
                ),
                messageId = UUID.randomUUID().toString(),
                authorId = ChatSdk.userId,
                status = MessageStatus.CREATED,
                type = MessageType.Attachment
            )
            // A File attachment makes routeAttachment post an adapter insert, then the message is
            // also prepended to the view model and the list scrolled to position 0.
            routeAttachment(message)
            // add new message in list
            viewModel().prependMessage(message)
            postMessageRefresh(message)
            view().scrollListTo(0, false)
        }
    }

    override fun doOnCreate() {
        super.doOnCreate()

        // A new presenter instance has no scroll listener attached yet, so doOnStart must attach
        // one.
        listenersAttached = false
        Log.d("Socket doOnCreate start", socket.toString())

        initMoshi()

        view().context?.let { context ->
            // set window input
            view().context?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )

            // set layout manager
            layoutManager = LinearLayoutManager(context).apply {
                // With reverseLayout the item at index 0, the newest, is drawn at the bottom.
                reverseLayout = true
            }
            // set adapter
            adapter = MessageAdapter(
                context,
                viewModel().getMessages(),
                createItemClickCallback()
            )
            // ALLOW lets the RecyclerView restore its saved scroll state as soon as the adapter is
            // attached.
            adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW

            Log.d("Socket doOnCreate end", socket.toString())
        }
    }

    override fun doOnDestroy() {
        // References are cleared before super, so safe calls in later callbacks do nothing; the
        // socket is only dropped here, since doOnStop already closed it.
        adapter = null
        layoutManager = null
        permissionDialog = null
        moshi = null
        messageJsonAdapter = null
        messageReadJsonAdapter = null
        acknowledgementJsonAdapter = null
        deleteAckJsonAdapter = null
        joinDataJsonAdapter = null
        memberJsonAdapter = null
        scrollListener = null
        inputClickHandler = null
        socket = null
        super.doOnDestroy()
    }

    override fun doOnViewCreated(bundle: Bundle?) {
        super.doOnViewCreated(bundle)
        view().context?.let { context ->
            view().setTextAppearanceForEmptyLayout()
            adapter?.let {
                // The adapter built in doOnCreate is reused, so a new view shows the same list.
                view().setAdapter(it)
            }
            // A view made again after a start gets a layout manager of its own, and the next
            // start attaches its scroll listener.
            if (listenersAttached) {
                layoutManager = LinearLayoutManager(context).apply { reverseLayout = true }
                listenersAttached = false
            }
            // only until the scroll listener is attached
            if (!listenersAttached) {
                // set layout manager
                layoutManager?.let {
                    // Not reached when a scroll listener is still flagged, since only this branch
                    // hands the layout manager to the view.
                    view().setLayoutManager(it)
                }
            }
            // set refresh listener
            view().initScrollDownIcon(getTopSpacing(), createRefreshListener())

            // set message input
            view().bindMessageInput(
                createMessageClickListener(),
                createAttachClickListener(),
                ChatSdk.inputHint ?: context.getString(R.string.chat_message_input_hint)
            )
            // set item spacing decorator
            view().setItemDecoratorForChatList(SpacingItemDecoration(getItemSpacing()))

            // load messages
            adapter?.submitMessages(viewModel().getMessages())
            // Scrolls to the newest row only when there is something to show.
            if (viewModel().getMessages().isNotEmpty()) {
                view().scrollListTo(0, true)
            }
        }
    }

    override fun doOnStart() {
        viewVisible = true
        // Both RxBus subscriptions are added again on every start.
        subscribeMessagesRead()
        subscribeReloadMessages()

        // The scroll listener is attached once per layout manager; doOnViewCreated clears the flag
        // when it makes a new one.
        if (!listenersAttached) {
            // listen for scroll events
            layoutManager?.run {
                view().setScrollListenerForList(createScrollListener(this))
            }
            listenersAttached = true
        }

        // connect socket and load messages
        loadMessages()
    }

    override fun doOnStop() {
        // Cleared first so setProgressVisible stops touching the view once the screen is stopped.
        viewVisible = false
        super.doOnStop()
        view().clearInputFocus()
        closeSocket()
    }

    override fun view(): ChatFragmentView {
        return view
    }

    override fun viewModel(): ChatViewModel {
        return viewModel
    }

    fun getItemSpacing() = dpToPx(10)

    fun loadMessages() {
        // Each call starts a new thread for ConnectSocketAction, keeping socket connection off the
        // main thread.
        thread {
            ConnectSocketAction(this).invoke()
        }
    }

    fun sendJoinRequest() {
        // The event name is a literal here, unlike the SocketEvent names used for other emits;
        // JoinRoomAck receives the reply.
        socket?.emit(
            "joinRequest",
            joinDataJsonAdapter?.toJson(ConversationJoinData(ChatSdk.userId)),
            JoinRoomAck(this)
        )
    }

    fun createMessageClickListener(): View.OnClickListener {
        return MessageClickListener(this)
    }

    fun subscribeMessagesRead() {
        // Events are observed on the main thread, and the subscription goes into the presenter's
        // disposables.
        disposables().add(
            RxBus.listen(MessagesReadEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MessagesReadConsumer(this))
        )
    }

    // this listens for the reload event and reloads messages
    fun subscribeReloadMessages() {
        // Same pattern as subscribeMessagesRead, with ReloadMessagesConsumer handling each event
        // on the main thread.
        disposables().add(
            RxBus
                .listen(ReloadMessagesEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReloadMessagesConsumer(this))
        )
    }
}
