/*
 * Fetches the promotions banner, sending a time zone as the timezone query parameter.
 */
package com.quanebex.afasdk

import io.reactivex.Single
import org.joda.time.DateTimeZone
import retrofit2.http.GET
import retrofit2.http.Query

interface PromotionsClient {
    @GET("promotions/banner")
    fun banner(@Query("timezone") timeZone: DateTimeZone = DateTimeZone.getDefault()): Single<BannerResource>
}
