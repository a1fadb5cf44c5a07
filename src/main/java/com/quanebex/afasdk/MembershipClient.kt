/*
 * Retrofit calls for linking a membership to a user id, by keyfob body, by email body, or by a
 * code. Each returns a Completable, so callers see only success or error.
 */
package com.quanebex.afasdk

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface MembershipClient {
    @POST("users/{id}/membership")
    fun linkByKeyfob(@Path("id") userId: Int, @Body linkResource: LinkByKeyfobResource): Completable
    @POST("users/{id}/link-email")
    fun requestLinkCode(@Path("id") userId: Int, @Body linkResource: LinkByEmailResource): Completable
    /**
     * The code is placed in the URL path, which Retrofit URL-encodes by default.
     */
    @POST("users/{id}/link/{code}")
    fun linkByCode(@Path("id") userId: Int, @Path("code") code: String): Completable
}
