package com.quanebex.app.domain

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.AuthTokenException
import com.quanebex.app.utils.NonFatalException

////////////////////////////////////////////////////////////////////////////////////////////////////
// region Analytics

/**
 * Logs a login analytics event with the given error.
 */
private fun Analytics.loginEvent(error: Analytics.Error?) {
    logEvent(AnalyticsEvent.login(error = error))
}

// endregion

// region Error

/**
 * Converts [AuthTokenException.ErrorType] to [LoginException.ErrorType].
 */
private fun AuthTokenException.ErrorType.toLoginErrorType(): LoginException.ErrorType = when (this) {
    // This when is exhaustive, so adding an AuthTokenException type fails compilation until it is
    // mapped here.
    AuthTokenException.ErrorType.TOKEN_ERROR -> LoginException.ErrorType.TOKEN_ERROR
    AuthTokenException.ErrorType.INVALID_ERROR -> LoginException.ErrorType.INVALID_ERROR
    AuthTokenException.ErrorType.EXPIRED_ERROR -> LoginException.ErrorType.EXPIRED_ERROR
    AuthTokenException.ErrorType.LOCKED_ERROR -> LoginException.ErrorType.LOCKED_ERROR
}

/**
 * Keeps the AuthTokenException as the cause and passes its extra detail through.
 */
private fun AuthTokenException.toLoginException() =
    LoginException(type.toLoginErrorType(), extra, this)

/**
 * Builds a [NonFatalException] carrying the login error code and any extra detail.
 */
private fun LoginException.toNonFatalException(): NonFatalException {
    // Holds only the numeric code, so it stays the same whatever the extra detail is.
    val code = "LOGIN_ERROR_CODE: ${type.code}"
    // Extra is appended in braces only when it is not blank. For example, code 5 with extra "x"
    // gives "Login Error Code: 5{x}".
    val message = "Login Error Code: ${type.code}" +
            "${("{$extra}").takeUnless { extra.isNullOrBlank() }.orEmpty()}"

    return NonFatalException(code, message, "Login")
}

// endregion
