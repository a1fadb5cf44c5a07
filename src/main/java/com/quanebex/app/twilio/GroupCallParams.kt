/*
 * Parameters for a group room call. Unlike the coach variant, openActivity has no default, and
 * trainerName may be null.
 */
package com.quanebex.app.twilio

data class GroupCallParams(
        val roomName: String,
        val sessionName: String,
        val trainerName: String?,
        val openActivity: Boolean
): CallParams {
    override fun isOpenActivity(): Boolean {
        return openActivity
    }
}
