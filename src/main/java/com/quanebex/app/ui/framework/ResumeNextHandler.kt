/*
 * Single error handler that switches to resumeFunction's Single for any throwable holding an HTTP
 * exception, whatever its code; other errors pass through unchanged.
 */
package com.quanebex.app.ui.framework

import io.reactivex.Single
import io.reactivex.SingleSource

class ResumeNextHandler<T : Any>(private val resumeFunction: () -> Single<T>) : (Throwable) -> SingleSource<T> {

    override fun invoke(throwable: Throwable): SingleSource<T> {
        return throwable.findHttpException()?.let {
            resumeFunction()
        } ?: Single.error<T>(throwable)
    }

}
