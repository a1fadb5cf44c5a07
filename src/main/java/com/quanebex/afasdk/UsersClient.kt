/*
 * Retrofit service interface: Retrofit builds the implementation, and each method maps to a user
 * endpoint. Single and Completable calls are lazy and run only when subscribed, which needs an
 * RxJava call adapter on the Retrofit instance.
 */
package com.quanebex.afasdk

import com.quanebex.afsdk.PasswordResetResource
import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface UsersClient {

    @POST("users/commands/create-user-and-link")
    fun createUserAndLink(@Body user: UserToLinkResource): Single<LinkedUserResource>

    /**
     * Returns a plain Call that the caller must execute or enqueue; the body type is Unit.
     */
    @GET("users/{id}/photo")
    fun photo(@Path("id") userId: Int): Call<Unit>

    @GET("users/{id}/avatar")
    fun avatar(@Path("id") userId: Int): Call<Unit>

    @DELETE("users")
    fun deleteUser(): Completable

    @POST("users/commands/reset-password")
    fun resetPassword(@Body passwordReset: PasswordResetResource): Completable

}
