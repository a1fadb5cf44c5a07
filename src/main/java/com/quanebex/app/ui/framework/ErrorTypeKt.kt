@file:JvmName("ErrorTypeKt")

package com.quanebex.app.ui.framework

import io.reactivex.Maybe
import io.reactivex.exceptions.CompositeException
import retrofit2.HttpException

/**
 * Looks for an [HttpException] in this throwable, in the inner exceptions of a [CompositeException]
 * (the last one found wins) or in its cause chain.
 */
fun Throwable.findHttpException(): HttpException? {
    // A CompositeException's inner list is searched instead of its cause, and the last
    // HttpException in that list is returned.
    return when (this) {
        is HttpException -> this
        is CompositeException -> exceptions.mapNotNull { it.findHttpException() }.lastOrNull()
        else -> cause?.findHttpException()
    }
}

/**
 * True only when ErrorType.fromThrowable maps this possibly null throwable to
 * NO_NETWORK_CONNECTION.
 */
fun Throwable?.isNoNetworkConnection(): Boolean {
    return when(ErrorType.fromThrowable(this)) {
        ErrorType.NO_NETWORK_CONNECTION -> true
        else -> false
    }
}

fun <T : Any> Maybe<T>.onHttpErrorComplete(code: Int): Maybe<T> {
    return this.onErrorResumeNext { throwable: Throwable ->
        val httpException = throwable.findHttpException()
        if (httpException != null) {
            // Only the exact code completes empty. Any other code, or a non-HTTP error, re-emits
            // the original throwable, not the HttpException.
            if (httpException.code() == code) Maybe.empty<T>() else Maybe.error<T>(throwable)
        } else {
            Maybe.error<T>(throwable)
        }
    }
}

fun <T : Any> Maybe<T>.onHttpNotFoundComplete() = onHttpErrorComplete(404)

fun Throwable?.toErrorType(): ErrorType {
    return ErrorType.fromThrowable(this)
}
