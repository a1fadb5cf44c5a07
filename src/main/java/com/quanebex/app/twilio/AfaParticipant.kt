/*
 * Immutable description of one call participant, with its role in the call and the connect and
 * disconnect events reported about it.
 */
package com.quanebex.app.twilio

import com.twilio.video.NetworkQualityLevel

data class AfaParticipant(
        val id: Int,
        val name: String,
        val type: Type,
        val photoUrl: String,
        val networkQualityLevel: NetworkQualityLevel?
) {
    enum class Action {
        CONNECTED,
        DISCONNECTED
    }

    enum class Type {
        LOCAL, HOST, PARTICIPANT
    }
}
