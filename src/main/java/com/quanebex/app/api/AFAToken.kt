/*
 * Pairs an auth token with its optional local issue time and app version.
 */
package com.quanebex.app.api

import com.quanebex.afasdk.AuthToken
import org.joda.time.DateTime

data class AFAToken(val authToken: AuthToken,
                    val issuedLocal: DateTime?,
                    val appVersion: Int?) {

    fun requireUserId() = authToken.userId
            ?: throw IllegalArgumentException("UserId is required")

    /**
     * A null or a zero user id both count as a guest.
     */
    val isGuest: Boolean
        get() = (authToken.userId == null) || (authToken.userId == 0)
}
