/*
 * Single error handler that resumes with resumeFunction's Single only when an HTTP exception is
 * found and its code passes httpCodeCondition; for example, { it >= 500 } resumes on 503. Anything
 * else re-emits the original throwable.
 */
package com.quanebex.app.ui.framework

import io.reactivex.Single
import io.reactivex.SingleSource

class ResumeNextPredicateHandler<T : Any>(
        private val httpCodeCondition: (Int) -> Boolean,
        private val resumeFunction: () -> Single<T>
) : (Throwable) -> SingleSource<T> {

    override fun invoke(throwable: Throwable): SingleSource<T> {
        return throwable.findHttpException()?.let {
            when {
                httpCodeCondition(it.code()) -> resumeFunction()
                else -> Single.error<T>(throwable)
            }
        } ?: Single.error<T>(throwable)
    }

}
