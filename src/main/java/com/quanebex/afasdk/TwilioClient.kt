/*
 * Retrofit interface that posts a request body to a token endpoint and emits the parsed
 * TokenRequestResponse through a Single.
 */
package com.quanebex.afasdk

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface TwilioClient {
    @POST("videochats/token")
    fun videoChatToken(@Body tokenRequestResource: TokenRequestResource): Single<TokenRequestResponse>

    @POST("videochats/rooms/token")
    fun videoGroupChatToken(@Body tokenRequestResource: GroupTokenRequestResource): Single<TokenRequestResponse>
}
