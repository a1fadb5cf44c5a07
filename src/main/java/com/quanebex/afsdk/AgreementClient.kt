/*
 * Declares the Retrofit call that asks the server to email one agreement document.
 */
package com.quanebex.afsdk

import io.reactivex.Completable
import retrofit2.http.POST
import retrofit2.http.Path

interface AgreementClient {

    @POST("agreementdocuments/{id}/email")
    fun emailDocument(@Path("id") documentId: Int): Completable
}
