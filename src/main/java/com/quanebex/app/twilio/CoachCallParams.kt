/*
 * Parameters for a one-to-one call keyed by chat session and remote user. The openActivity and
 * isCoachMode flags default to false.
 */
package com.quanebex.app.twilio

import com.quanebex.app.domain.model.SimpleUser

data class CoachCallParams(
        val chatSessionId: String,
        val remoteUser: SimpleUser,
        val openActivity: Boolean = false,
        val isCoachMode: Boolean = false
): CallParams {
    override fun isOpenActivity(): Boolean {
        return openActivity
    }
}
