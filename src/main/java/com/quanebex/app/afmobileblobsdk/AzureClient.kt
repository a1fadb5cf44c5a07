/*
 * Declares two GETs for JSON files in a container named after the server type, parsed into
 * AzureStatusResource and DeprecationInfoResource.
 */
package com.quanebex.app.afmobileblobsdk

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface AzureClient {
    /**
     * serverType is put into the container name; "test" requests
     * /quanebex-test-meta/down.json.
     */
    @GET("/quanebex-{serverType}-meta/down.json")
    fun getDownStatus(@Path("serverType") serverType: String): Single<AzureStatusResource>

    /**
     * As with getDownStatus, serverType fills the container name; "test" reads
     * /quanebex-test-meta/deprecation.json.
     */
    @GET("/quanebex-{serverType}-meta/deprecation.json")
    fun getDeprecationInfo(@Path("serverType") serverType: String): Single<DeprecationInfoResource>

    companion object
}
