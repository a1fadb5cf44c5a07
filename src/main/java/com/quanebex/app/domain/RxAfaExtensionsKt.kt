/*
 * Adds an error handler to Single, Maybe and Observable. When findHttpException yields an
 * HttpException whose error body parses as an AfaErrorResponse, the stream switches to whatever
 * the caller's provider builds from that response and exception. All three versions take the same
 * steps. Any other error, or a body that is missing or fails to parse, is re-emitted unchanged, so
 * callers only need to handle the parsed case.
 */
@file:JvmName("RxAfaExtensionsKt")

package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AfaErrorResponse
import com.quanebex.app.ui.framework.findHttpException
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.HttpException

/**
 * Example: a failed HTTP call whose body parses lets the provider return a fallback Single. A
 * failure with no HttpException, such as a timeout, passes its error through.
 */
fun <T> Single<T>.onAfaHttpExceptionResumeNext(
    afa: AFA,
    provider: (AfaErrorResponse, HttpException) -> Single<T>
): Single<T> =
    onErrorResumeNext { error: Throwable ->
        error.findHttpException()
            ?.let { httpException ->
                val response = httpException.response()
                // errorBody().string() consumes the body, so it is read once; a missing, empty or
                // unparsable body gives null.
                val errorResponse = runCatching { afa.gson.fromJson(
                    response?.errorBody()?.string(),
                    AfaErrorResponse::class.java
                ) }.getOrNull()
                // Re-emits the original throwable rather than the HttpException, so downstream
                // sees the same error it would have seen without this operator.
                when (errorResponse) {
                    null -> Single.error(error)
                    else -> provider(errorResponse, httpException)
                }
            }
            ?: Single.error(error)
    }

fun <T> Maybe<T>.onAfaHttpExceptionResumeNext(
    afa: AFA,
    provider: (AfaErrorResponse, HttpException) -> Maybe<T>
): Maybe<T> =
    onErrorResumeNext { error: Throwable ->
        error.findHttpException()
            ?.let { httpException ->
                val response = httpException.response()
                // Reads the body once, as in the Single version.
                val errorResponse = runCatching { afa.gson.fromJson(
                    response?.errorBody()?.string(),
                    AfaErrorResponse::class.java
                ) }.getOrNull()
                when (errorResponse) {
                    null -> Maybe.error(error)
                    else -> provider(errorResponse, httpException)
                }
            }
            ?: Maybe.error(error)
    }

fun <T> Observable<T>.onAfaHttpExceptionResumeNext(
    afa: AFA,
    provider: (AfaErrorResponse, HttpException) -> Observable<T>
): Observable<T> =
    onErrorResumeNext { error: Throwable ->
        error.findHttpException()
            ?.let { httpException ->
                val response = httpException.response()
                // Same single read and null handling as the Single version.
                val errorResponse = runCatching { afa.gson.fromJson(
                    response?.errorBody()?.string(),
                    AfaErrorResponse::class.java
                ) }.getOrNull()
                when (errorResponse) {
                    null -> Observable.error(error)
                    else -> provider(errorResponse, httpException)
                }
            }
            ?: Observable.error(error)
    }
