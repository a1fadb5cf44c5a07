/*
 * Retrofit interface for a club's group sessions, each call returning an RxJava Single: list
 * sessions over a date range, fetch one session, book a user onto it, or cancel that booking.
 */
package com.quanebex.afasdk

import io.reactivex.Single
import org.joda.time.DateTime
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A client responsible for making session related API calls.
 */
interface ClubSessionsClient {
    /**
     * Results are paged, with page defaulting to 1 and pageSize to 25; Retrofit leaves
     * sessionTypes out of the query when it is null.
     */
    @GET("clubs/{id}/groupsessions")
    fun groupSessionsList(
        @Path("id") clubId: String,
        @Query("startdate") startDate: DateTime,
        @Query("enddate") endDate: DateTime,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 25,
        @Query("groupSessionTypes") sessionTypes: List<String>? = null,
    ): Single<SessionsListResource>

    @GET("clubs/{clubId}/groupsessions/{sessionId}")
    fun groupSession(
        @Path("clubId") clubId: String,
        @Path("sessionId") sessionId: String
    ): Single<SessionResource>

    @POST("clubs/{clubId}/groupsessions/{sessionId}/attendees")
    fun book(
        @Path("clubId") clubId: String,
        @Path("sessionId") sessionId: String,
        @Body userResource: BookUserResource
    ): Single<SessionResource>

    /**
     * Retrofit binds path parameters by name, so userId coming first in the argument list does not
     * change the URL.
     */
    @DELETE("clubs/{clubId}/groupsessions/{sessionId}/attendees/{userId}")
    fun cancel(
        @Path("userId") userId: String,
        @Path("clubId") clubId: String,
        @Path("sessionId") sessionId: String
    ): Single<SessionResource>
}
