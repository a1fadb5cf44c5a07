/*
 * Retrofit endpoints nested under a club and user path, each emitting one RxJava Single: a paged
 * appointment list bounded by dates, a single appointment lookup, and a cancellation sent as HTTP
 * DELETE.
 */
package com.quanebex.afasdk

import io.reactivex.Single
import org.joda.time.DateTime
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * HTTP Member Appointments retrofit client
 */
interface MemberAppointmentsClient {
    /**
     * Lists appointments between startDate and endDate; callers that omit paging get page 1 with
     * 25 items.
     */
    @GET("clubs/{clubId}/users/{userId}/appointments")
    fun appointments(
        @Path("userId") userId: Int,
        @Path("clubId") clubId: String,
        @Query("startDate") startDate: DateTime,
        @Query("endDate") endDate: DateTime,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 25
    ): Single<AppointmentsResponseResource>


    /**
     * Fetches one appointment by id within the club and user path.
     */
    @GET("clubs/{clubId}/users/{userId}/appointments/{appointmentId}")
    fun appointment(
        @Path("userId") userId: String,
        @Path("clubId") clubId: String,
        @Path("appointmentId") appointmentId: String
    ): Single<AppointmentResponseResource>


    /**
     * The sessionId argument fills the appointmentId path segment, and the Single emits the
     * AppointmentResource body.
     */
    @DELETE("clubs/{clubId}/users/{userId}/appointments/{appointmentId}")
    fun cancel(
        @Path("userId") userId: String, @Path("clubId") clubId: String, @Path("appointmentId") sessionId: String
    ): Single<AppointmentResource>
}
