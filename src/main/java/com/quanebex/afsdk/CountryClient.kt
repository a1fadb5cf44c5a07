/*
 * Retrofit GET calls returning countries and states as RxJava Singles; pageSize defaults to 100.
 */
package com.quanebex.afsdk

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface CountryClient {
    @GET("countries")
    fun countries(
        @Query("pageSize") pageSize: Int = 100
    ): Single<List<CountryResource>>

    /**
     * A null country omits that query parameter.
     */
    @GET("states")
    fun states(
        @Query("country") country: String?,
        @Query("pageSize") pageSize: Int = 100
    ): Single<List<StateResource>>
}
