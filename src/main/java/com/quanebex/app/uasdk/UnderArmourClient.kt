/*
 * Declares the Under Armour endpoints that UA exposes, and each one returns a Single that emits
 * one parsed resource or an error.
 */
package com.quanebex.app.uasdk

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface UnderArmourClient {

    @GET("user/self")
    fun getSelf(): Single<UserResource>

    @GET("device/{deviceId}")
    fun getDevice(
        @Path("deviceId") deviceId: String?
    ): Single<UserDeviceResource>

    /**
     * The fixed query string returns only the active priorities.
     */
    @GET("data_source_priority?priority_filter=active")
    fun getDataSourcesPriorities(): Single<DataSourcePrioritiesResource>
}
