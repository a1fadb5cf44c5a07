/*
 * Wraps the AFA SDK's verification calls as RxJava Singles that take and return domain models.
 * Each request goes out through a toResource converter and each reply comes back through toModel.
 * A code request fails unless the returned status is pending. The two validation calls first try
 * to turn an HTTP error body into a typed verification exception, and otherwise keep the original
 * error.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AfaErrorResponse
import com.quanebex.afasdk.ValidationResponseResource
import com.quanebex.app.ui.framework.findHttpException
import io.reactivex.Single

class VerificationRepo(private val afa: AFA) {
    companion object {
        /**
         * The only status requestCode accepts; any other value turns the successful reply into an
         * error.
         */
        const val PENDING_STATUS = "pending"
    }

    fun requestCode(requestCode: RequestCode): Single<RequestCodeResponse>
        =   afa.verification.requestCode(requestCode.toResource())
            .map { it.toModel() }
            .doOnSuccess {
                when {
                    // Throwing inside doOnSuccess makes the Single signal an error instead of
                    // success, so a non-pending status reaches the subscriber as a plain Exception
                    // with no message.
                    it.status != PENDING_STATUS -> throw Exception()
                }
            }

    fun validateCode(validationCode: ValidationCode): Single<ValidatedMember>
        = afa.verification.validateCode(validationCode.toResource())
            .onErrorResumeNext { throwable: Throwable ->
                // An HTTP error body that parses as an AFA error becomes a verification error
                val httpException = throwable.findHttpException()
                if (httpException != null) {
                    // runCatching makes any failure while reading or parsing the error body yield
                    // null, so a bad body leads back to the original throwable instead of a new
                    // parsing error.
                    val errorResponse = runCatching { afa.gson.fromJson(
                        httpException.response()?.errorBody()?.string(),
                        AfaErrorResponse::class.java
                    ) }.getOrNull()
                    if (errorResponse != null) {
                        // The supplier builds the error when subscribed; if the first error code
                        // matches no VerificationErrorType, the original throwable is emitted
                        // instead.
                        Single.error<ValidationResponseResource> { errorResponse.toVerificationHttpException() ?: throwable }
                    } else {
                        Single.error<ValidationResponseResource>(throwable)
                    }
                } else {
                    Single.error<ValidationResponseResource>(throwable)
                }
            }
            .map { it.toModel() }

    /**
     * Uses the same error translation as validateCode, so both validation paths report failures
     * the same way.
     */
    fun validateKeyfob(validationKeyfob: ValidationKeyfob): Single<ValidatedMember>
        = afa.verification.validateKeyfob(validationKeyfob.toResource())
            .onErrorResumeNext { throwable: Throwable ->
                // An HTTP error body that parses as an AFA error becomes a verification error
                val httpException = throwable.findHttpException()
                if (httpException != null) {
                    val errorResponse = runCatching { afa.gson.fromJson(
                        httpException.response()?.errorBody()?.string(),
                        AfaErrorResponse::class.java
                    ) }.getOrNull()
                    if (errorResponse != null) {
                        Single.error<ValidationResponseResource> { errorResponse.toVerificationHttpException() ?: throwable }
                    } else {
                        Single.error<ValidationResponseResource>(throwable)
                    }
                } else {
                    Single.error<ValidationResponseResource>(throwable)
                }
            }
            .map { it.toModel() }
}
