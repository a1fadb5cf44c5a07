/*
 * Declares a Retrofit service for the chat endpoints, and each call returns an RxJava Single or
 * Completable that runs when subscribed. Bulk messaging has two separate calls: a preview that
 * returns statuses, and a send that returns no body.
 */
package com.quanebex.afasdk

import com.quanebex.afsdk.ChatMessageResource
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatClient {
    @GET("users/{userId}/chats")
    fun chats(@Path("userId") userId: String): Single<ChatsResponse>

    /**
     * The page size and page number are sent as query parameters.
     */
    @GET("chat/{chatId}/messages")
    fun messagesForChat(@Path("chatId") chatId: String, @Query("pageSize") pageSize: Int, @Query("page") page: Int): Single<List<ChatMessageResource>>

    @POST("chat/{chatId}/messages")
    fun sendChatMessage(@Path("chatId") chatId: String, @Body message: ChatMessageResource): Single<ChatMessageResource>

    @POST("chat/bulk-message/preview")
    fun previewBulkMessage(@Body message: BulkMessageResource): Single<BulkMessagePreviewResource>

    @POST("chat/bulk-message/send")
    fun sendBulkMessage(@Body body: BulkMessageSendResource): Completable

    /**
     * Sends a HEAD request to the message-list path and completes on success without reading a
     * body.
     */
    @HEAD("chat/{chatId}/messages")
    fun readChatMessagesForChatSession(@Path("chatId") chatId: String): Completable

    @Multipart
    @POST("chat/media/photo")
    fun uploadPhoto(@Part file: MultipartBody.Part): Single<UploadMediaResource>

    /**
     * The video file and thumbnail are sent as multipart parts, while the duration and dimensions
     * are sent as query parameters.
     */
    @Multipart
    @POST("chat/media/video")
    fun uploadVideo(
            @Part file: MultipartBody.Part,
            @Part thumbnail: MultipartBody.Part,
            @Query("videoDuration") videoDuration: Int,
            @Query("videoWidth") videoWidth: Int,
            @Query("videoHeight") videoHeight: Int
    ): Single<UploadVideoResource>
}
