/*
 * Declares two GET calls relative to the base URL, each sending the caller's token in the
 * OAuthToken header and emitting one parsed result.
 */
package com.quanebex.app.fitbitsdk

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header

interface FitbitClient {

    @GET("user/-/profile.json")
    fun getUser(@Header(OAUTH_TOKEN_HEADER) authToken: String): Single<UserResource>

    @GET("user/-/devices.json")
    fun getDevices(@Header(OAUTH_TOKEN_HEADER) authToken: String): Single<List<UserDeviceResource>>

    companion object {
        const val OAUTH_TOKEN_HEADER = "OAuthToken"
    }
}
