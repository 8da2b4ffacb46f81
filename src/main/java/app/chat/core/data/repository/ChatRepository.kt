/*
 * Implements ChatController over the chat server's REST endpoints with Retrofit. Each public
 * method forwards to one ChatApi call and returns its Single unchanged, except the two uploads,
 * which share a private helper that builds the multipart body. The Retrofit client is built once
 * per ChatRepository instance, reading ChatConfig.restUrl() at construction, decoding JSON with
 * Moshi's reflective Kotlin adapter and turning calls into RxJava 2 Singles. No request is sent
 * until a returned Single is subscribed, and each subscription sends a new one.
 */
package app.chat.core.data.repository

import chat.sdk.core.config.ChatConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valvolor.chat.model.message.DeleteMessageAck
import com.valvolor.chat.model.message.Message
import com.valvolor.chat.model.message.MessageListWrapper
import io.reactivex.Single
import lib.chat.core.base.controller.ChatController
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.File

/** The chat server's REST API, at ChatConfig.restUrl(). */
class ChatRepository : ChatController {

    /**
     * Retrofit generates this interface's implementation; paths are relative to the base URL. The
     * first two calls hit the same endpoint and differ only in their query parameters: page and
     * limit, or before.
     */
    private interface ChatApi {
        @GET("conversations/{conversationId}/messages")
        fun getMessages(@Path("conversationId") conversationId: String, @Query("page") page: Int,
                        @Query("limit") limit: Int): Single<MessageListWrapper>

        @GET("conversations/{conversationId}/messages")
        fun getMessagesBefore(@Path("conversationId") conversationId: String,
                              @Query("before") timestamp: String): Single<MessageListWrapper>

        @DELETE("conversations/{conversationId}/messages/{messageId}")
        fun deleteMessage(@Path("conversationId") conversationId: String,
                          @Path("messageId") messageId: String): Single<DeleteMessageAck>

        /**
         * kind fills a path segment, so one pattern serves both upload types, e.g. conversation
         * "c1" with kind "images" posts to conversations/c1/images.
         */
        @Multipart
        @POST("conversations/{conversationId}/{kind}")
        fun upload(@Path("conversationId") conversationId: String, @Path("kind") kind: String,
                   @Part("senderId") senderId: RequestBody, @Part file: MultipartBody.Part): Single<Message>
    }

    /**
     * Built eagerly when the repository is constructed, so a later change to the chat.restUrl
     * property does not reach an existing instance. Retrofit rejects a base URL that does not end
     * in a slash, which the ChatConfig default does.
     */
    private val api: ChatApi = Retrofit.Builder()
        .baseUrl(ChatConfig.restUrl())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ChatApi::class.java)

    override fun getMessages(conversationId: String, page: Int, limit: Int): Single<MessageListWrapper> =
        api.getMessages(conversationId, page, limit)

    /**
     * The timestamp goes out unchanged as the "before" query parameter, and no page or limit is
     * sent with it.
     */
    override fun getMessagesFrom(conversationId: String, lastMessageTimestamp: String): Single<MessageListWrapper> =
        api.getMessagesBefore(conversationId, lastMessageTimestamp)

    override fun deleteMessage(conversationId: String, messageId: String): Single<DeleteMessageAck> =
        api.deleteMessage(conversationId, messageId)

    override fun uploadImageToMessage(conversationId: String, senderId: String, file: File): Single<Message> =
        upload(conversationId, "images", senderId, file)

    override fun uploadFileToMessage(conversationId: String, senderId: String, file: File): Single<Message> =
        upload(conversationId, "files", senderId, file)

    /**
     * Sends the file and the sender id as one multipart POST to the endpoint chosen by kind.
     */
    private fun upload(conversationId: String, kind: String, senderId: String, file: File): Single<Message> {
        // OkHttp reads this file body only when the request is written, so the file must still
        // exist when the Single is subscribed.
        val body = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        // The sender id is sent as a plain-text part named "senderId", and the file as a part
        // named "file" that carries the file's own name.
        return api.upload(conversationId, kind, RequestBody.create(MediaType.parse("text/plain"), senderId),
            MultipartBody.Part.createFormData("file", file.name, body))
    }
}
