/*
 * Declares one HEAD request for the coach help page; its Response carries no body.
 */
package com.quanebex.app.afblobsdk

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.HEAD

interface SharedAssetsClient {

    @HEAD("/shared-assets/coach/help.html")
    fun headHelpPage(): Single<Response<Void>>

}
