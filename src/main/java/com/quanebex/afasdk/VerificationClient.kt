/*
 * Declares Retrofit POST calls for requesting a verification code and validating a code or keyfob.
 * Each call sends its resource as the JSON body and returns a Single.
 */
package com.quanebex.afasdk

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface VerificationClient {

    /**
     * The path is resolved against the Retrofit base URL.
     */
    @POST("verification-code")
    fun requestCode(@Body requestCodeResource: RequestCodeResource): Single<RequestCodeResourceResponse>

    @POST("verification-code/validate")
    fun validateCode(@Body validationCodeResource: ValidationCodeResource): Single<ValidationResponseResource>

    /**
     * Returns the same response type as code validation.
     */
    @POST("verification-keyfob/validate")
    fun validateKeyfob(@Body validationKeyfobResource: ValidationKeyfobResource):
        Single<ValidationResponseResource>
}
