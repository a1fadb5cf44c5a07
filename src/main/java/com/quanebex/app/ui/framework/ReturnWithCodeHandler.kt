/*
 * Single error handler that emits valueFunction's result only when the HTTP exception found has a
 * code exactly equal to httpCode; any other code, or no HTTP exception, re-emits the original
 * throwable.
 */
package com.quanebex.app.ui.framework

import io.reactivex.Single
import io.reactivex.SingleSource

class ReturnWithCodeHandler<T : Any>(private val valueFunction: () -> T, private val httpCode: Int) : (Throwable) -> SingleSource<T> {

    override fun invoke(throwable: Throwable): SingleSource<T> {
        return throwable.findHttpException()?.let {
            when {
                it.code() == httpCode -> Single.just<T>(valueFunction())
                else -> Single.error<T>(throwable)
            }
        } ?: Single.error<T>(throwable)
    }

}
