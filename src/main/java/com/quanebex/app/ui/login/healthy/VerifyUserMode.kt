/*
 * Groups three boolean mode flags, each false unless passed in.
 */
package com.quanebex.app.ui.login.healthy

data class VerifyUserMode(
        val linkMode: Boolean = false,
        val relinkMode: Boolean = false,
        val signUpInProgress: Boolean = false)
