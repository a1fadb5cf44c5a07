/*
 * Holds an optional email address, null by default.
 */
package com.quanebex.app.ui.login.healthy

data class ExistingEmail(val email: String? = null)
