/*
 * Email and phone number that the verification code screen reads from its arguments and passes to
 * its presenter.
 */
package com.quanebex.app.ui.evolt.account

data class EvoltAccountVerifyModel(val email: String, val phoneNumber: String)
