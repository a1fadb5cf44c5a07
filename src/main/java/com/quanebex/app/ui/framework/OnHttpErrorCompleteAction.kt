/*
 * Maybe error handler that completes empty when the throwable holds an HTTP exception whose code
 * passes httpCodeCondition; any other code, or no HTTP exception, re-emits the original throwable.
 */
package com.quanebex.app.ui.framework

import io.reactivex.Maybe
import io.reactivex.MaybeSource

class OnHttpErrorCompleteAction<T : Any>(private val httpCodeCondition: (Int) -> Boolean) : (Throwable) -> MaybeSource<T> {

    override fun invoke(throwable: Throwable): Maybe<T> {
        return throwable.findHttpException()?.let { exception ->
            return when {
                httpCodeCondition(exception.code()) -> Maybe.empty<T>()
                else -> Maybe.error<T>(throwable)
            }
        } ?: Maybe.error<T>(throwable)
    }

}
