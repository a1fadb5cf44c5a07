/*
 * Sealed parameters for starting a call, where each kind states whether an activity should be
 * opened.
 */
package com.quanebex.app.twilio

sealed interface CallParams {
    fun isOpenActivity(): Boolean
}
