/*
 * Declares a Retrofit interface whose three calls all POST form-encoded fields to the same token
 * endpoint. Each call sends the API key in the SEB-Api-Token header and returns a Single that
 * emits one parsed AuthToken.
 */
package com.quanebex.afasdk

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthClient {
    @POST("token")
    @FormUrlEncoded
    fun token(@Header("SEB-Api-Token") apiKey: String,
              @Field("username") username: String,
              @Field("password") password: String,
              @Field("grant_type") grantType: String): Single<AuthToken>

    /**
     * Sends a stored refresh token and a client secret; the caller supplies the grant type string.
     */
    @POST("token")
    @FormUrlEncoded
    fun refreshAuthToken(@Header("SEB-Api-Token") apiKey: String,
                         @Field("refresh_token") refreshToken: String,
                         @Field("client_secret") clientSecret: String,
                         @Field("grant_type") grantType: String): Single<AuthToken>

    @POST("token")
    @FormUrlEncoded
    fun anonymousToken(@Header("SEB-Api-Token") apiKey: String,
                       @Field("grant_type") grantType: String): Single<AuthToken>
}
