/*
 * Fetches a token for health data access through Retrofit as a Single emitting TokenResources.
 */
package com.quanebex.afasdk

import io.reactivex.Single
import retrofit2.http.GET

interface ViClient {
    @GET("healthDataAccess/token")
    fun getAccessToken(): Single<TokenResources>
}
