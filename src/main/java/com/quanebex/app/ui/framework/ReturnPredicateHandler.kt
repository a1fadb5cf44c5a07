/*
 * Single error handler that emits valueFunction's result when the HTTP exception found has a code
 * passing httpCodeCondition; otherwise, or with no HTTP exception, the original throwable is
 * re-emitted. valueFunction runs only on a match.
 */
package com.quanebex.app.ui.framework

import io.reactivex.Single
import io.reactivex.SingleSource

class ReturnPredicateHandler<T : Any>(private val httpCodeCondition: (Int) -> Boolean, private val valueFunction: () -> T) : (Throwable) -> SingleSource<T> {

    override fun invoke(throwable: Throwable): SingleSource<T> {
        return throwable.findHttpException()?.let {
            return when {
                httpCodeCondition(it.code()) -> Single.just<T>(valueFunction())
                else -> Single.error<T>(throwable)
            }
        } ?: Single.error<T>(throwable)
    }

}
