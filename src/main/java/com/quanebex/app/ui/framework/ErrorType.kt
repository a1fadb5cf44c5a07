/*
 * Maps a throwable to an ErrorType: HTTP errors by status code, repository exceptions by their
 * flags, other exceptions by their cause, and a CompositeException to the lowest-ordinal type of
 * its parts.
 */
package com.quanebex.app.ui.framework

import com.quanebex.app.NoInternetException
import com.quanebex.app.domain.RepoException
import io.reactivex.exceptions.CompositeException
import retrofit2.HttpException

enum class ErrorType {
    /**
     * Declaration order is a priority: for a CompositeException the earliest listed type wins, so
     * reordering changes results.
     */
    NO_NETWORK_CONNECTION, HTTP, HTTP_SERVER, HTTP_NOT_FOUND, HTTP_FORBIDDEN, CHAT_SESSION_NULL, REGULAR, UNKNOWN;

    companion object {
        private fun fromHttpCode(code: Int): ErrorType = when {
            code == 403 -> HTTP_FORBIDDEN
            code == 404 -> HTTP_NOT_FOUND
            // E.g. 401 falls to HTTP, 503 to HTTP_SERVER.
            code in 500..599 -> HTTP_SERVER
            else -> HTTP
        }

        private fun fromHttpException(httpException: HttpException): ErrorType = fromHttpCode(httpException.code())

        fun fromThrowable(exception: Throwable?): ErrorType = when (exception) {
            is CompositeException -> {
                // Starts at UNKNOWN, the last ordinal, so an empty list yields UNKNOWN; e.g.
                // HTTP_NOT_FOUND plus NO_NETWORK_CONNECTION gives NO_NETWORK_CONNECTION.
                exception.exceptions.fold(UNKNOWN) { acc, throwable ->
                    val errorType = fromThrowable(throwable)
                    if (acc.ordinal > errorType.ordinal) errorType
                    else acc
                }
            }
            is RepoException -> when {
                exception.isNetworkError -> NO_NETWORK_CONNECTION
                exception.isChatSessionNull -> CHAT_SESSION_NULL
                else -> REGULAR
            }
            is HttpException -> fromHttpException(exception)
            is NoInternetException -> NO_NETWORK_CONNECTION
            null -> UNKNOWN
            else -> fromThrowable(exception.cause)
        }
    }
}
