/*
 * Fetches a vi access token through the SDK and converts the response into ViToken.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.TokenResources

import io.reactivex.Single

class ViRepo(private val afa: AFA) {
    fun getToken(): Single<ViToken> = afa.vi.getAccessToken().map { it.toModel() }
}

fun TokenResources.toModel() = ViToken(this.token, this.url)
