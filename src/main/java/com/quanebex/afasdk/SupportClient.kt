/*
 * Declares a Retrofit interface that posts support tickets and uploads attachments, with each call
 * returned as an RxJava type that runs the request when subscribed.
 */
package com.quanebex.afasdk

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface SupportClient {
    @POST("supporttickets")
    fun createSupportTicket(@Body request: CreateSupportTicketResource): Completable

    /**
     * Sends one file as a multipart part and emits the parsed TemporaryAttachmentsResource.
     */
    @Multipart
    @POST("supporttickets/temporaryattachments")
    fun createTemporaryAttachments(@Part file: MultipartBody.Part): Single<TemporaryAttachmentsResource>

    /**
     * Takes the same request type as createSupportTicket but posts to a separate path.
     */
    @POST("unauthenticated_supporttickets")
    fun createUnauthenticatedSupportTicket(@Body request: CreateSupportTicketResource): Completable

    /**
     * Neither constant is used by this interface's methods.
     */
    companion object {
        const val AFA_APP_TYPE = "anytime"
        const val OS_TYPE = "Android"
    }
}
