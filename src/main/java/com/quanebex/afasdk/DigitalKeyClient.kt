/*
 * Retrofit endpoints that fetch a pass save URL for Android and check whether the pass is already
 * added to Google Pay; each call emits a single result through a Single.
 */
package com.quanebex.afasdk

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST

interface DigitalKeyClient {
    @POST("passes/android")
    fun getDigitalKey(): Single<DigitalKeyResource>

    @GET("pass-info/android")
    fun isAddedInGooglePay(): Single<PassExistsResource>

    data class DigitalKeyResource(val passSaveUrl: String)
    data class PassExistsResource(val isAddedInGooglePay: Boolean)
}
