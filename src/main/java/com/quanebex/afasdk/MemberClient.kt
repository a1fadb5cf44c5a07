/*
 * Retrofit endpoint that searches a club's members by name and emits one Single response.
 */
package com.quanebex.afasdk

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * HTTP Member retrofit client
 */
interface MemberClient {
    /**
     * The clubId fills the id path segment, and the name is sent as the nameQuery parameter.
     */
    @GET("clubs/{id}/members/search")
    fun search(@Path("id") clubId: String, @Query("nameQuery") name: String): Single<SearchMembersResponse>
}
