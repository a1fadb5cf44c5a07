package com.quanebex.app.ui.framework

import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Returns `Single.just` with the result of [valueFunction] for HTTP errors with a 404 or 5XX status code;
 * otherwise, returns `Single.error` with the `Throwable`.
 */
class NotFoundOrServerErrorReturnHandler<T : Any>(private val valueFunction: () -> T) : (Throwable) -> SingleSource<T> {

    override fun invoke(throwable: Throwable): SingleSource<T> {
        return throwable.findHttpException()?.let {
            // For example, 503 and 404 give the fallback, while 400, 401 and 600 re-emit the
            // error. No other 4xx code is matched.
            return when (it.code()) {
                in 500..599 -> Single.just<T>(valueFunction())
                404 -> Single.just<T>(valueFunction())
                else -> Single.error<T>(throwable)
            }
        } ?: Single.error<T>(throwable)
    }

}
