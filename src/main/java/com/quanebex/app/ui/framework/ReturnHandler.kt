/*
 * Single error handler that emits valueFunction's result for any throwable holding an HTTP
 * exception, whatever its code; errors without one are re-emitted unchanged.
 */
package com.quanebex.app.ui.framework

import io.reactivex.Single
import io.reactivex.SingleSource

class ReturnHandler<T : Any>(private val valueFunction: () -> T) : (Throwable) -> SingleSource<T> {

    override fun invoke(throwable: Throwable): SingleSource<T> {
        return throwable.findHttpException()?.let {
            Single.just<T>(valueFunction())
        } ?: Single.error<T>(throwable)
    }

}
