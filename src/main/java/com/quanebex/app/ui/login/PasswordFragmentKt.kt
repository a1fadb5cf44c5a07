/*
 * Request code that marks the reset-success dialog so its dismissal is recognized.
 */
package com.quanebex.app.ui.login

internal const val REQUEST_CODE_PASSWORD_RESET = 1
