/*
 * Retrofit interface for a member's body composition scans and for linking their scanner account.
 * Each method becomes an HTTP call relative to the service's base URL, and userId fills the
 * {userId} path segment.
 */
package com.quanebex.afasdk

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Body composition scans of a member and the link to their scanner account.
 */
interface EvoltClient {
    /**
     * Emits one page of scans; page and pageSize go into the query string as given.
     */
    @GET("users/{userId}/evolt/body-compositions")
    fun bodyCompositions(
        @Path("userId") userId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<BodyCompositionsResource>

    @POST("users/{userId}/evolt/link")
    fun linkEvoltAccount(
        @Path("userId") userId: Int,
        @Body evoltVerificationData: EvoltVerificationDataResource
    ): Completable
}
