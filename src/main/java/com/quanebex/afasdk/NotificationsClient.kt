/*
 * Retrofit calls that register a device token for notifications and delete that registration by
 * the same token. Both report only completion or error.
 */
package com.quanebex.afasdk

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationsClient {
    @POST("notifications/registrations")
    fun register(@Body notifySubscription: NotificationsRegisterResource): Completable
    @DELETE("notifications/Registrations/{token}")
    fun unregister(@Path("token") token: String): Completable
}
