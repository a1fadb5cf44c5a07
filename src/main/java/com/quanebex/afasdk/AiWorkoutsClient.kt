/*
 * Declares the HTTP endpoints for workout media, scheduled and queued content, starting, stopping
 * and completing workouts, history and adherence stats; Retrofit builds the calls from these
 * annotations. The return type decides how a call is used: a Single gives one parsed body, a
 * Completable only signals success or error, and a Call must be executed or enqueued by the
 * caller.
 */
package com.quanebex.afasdk

import io.reactivex.Completable
import io.reactivex.Single
import kotlin.Unit
import org.joda.time.LocalDate
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AiWorkoutsClient {

    /**
     * A HEAD request fetches no body, so this only checks that the exercise video is reachable; a
     * failing status ends the Completable with an error.
     */
    @HEAD("Media/exercises/{exerciseId}/video")
    fun exerciseVideoCheck (@Path("exerciseId") id: String): Completable

    /**
     * The body type is Unit, so nothing is parsed from the response.
     */
    @GET("Media/workouts/{workoutId}/poster")
    fun workoutImage (@Path("workoutId") id: String): Call<Unit>

    @GET("Media/exercises/{exerciseId}/image")
    fun exerciseImage (@Path("exerciseId") id: String): Call<Unit>

    @GET("Media/exercises/{exerciseId}/video")
    fun exerciseVideo (@Path("exerciseId") id: String): Call<Unit>

    /**
     * How startDate and endDate are written into the query depends on the converters registered
     * with Retrofit.
     */
    @GET("users/{userId}/scheduled-content")
    fun scheduledContent (@Path("userId") userId: Int, @Query("startDate") startDate: LocalDate, @Query("endDate") endDate: LocalDate): Single<AiScheduledContentResource>

    @GET("users/{userId}/queued-content")
    fun queueContent (@Path("userId") userId: Int): Single<AiScheduledContentResource>

    @GET("Settings/users/{userId}/settings/workouts/current-program")
    fun getWorkoutProgram (@Path("userId") userId: Int): Single<WorkoutProgramResource>

    @POST("users/{userId}/content/{id}/start")
    fun startWorkout (@Path("userId") userId: Int, @Path("id") id: Int, @Query("contentDomain") contentDomain: String): Single<StartWorkoutResource>

    /**
     * This and stopWorkout take the same body type and differ only in the last path segment.
     */
    @PUT("users/{userId}/scheduled-content/{id}/complete")
    fun completeWorkout (@Path("userId") userId: Int, @Path("id") id: Int, @Body aiStopCompleteWorkoutRequestResource: AiStopCompleteWorkoutRequestResource): Completable

    @PUT("users/{userId}/scheduled-content/{id}/stop")
    fun stopWorkout (@Path("userId") userId: Int, @Path("id") id: Int, @Body aiStopCompleteWorkoutRequestResource: AiStopCompleteWorkoutRequestResource): Completable

    @GET("content-history/in-progress")
    fun inProgress (): Single<InProgressResource>

    /**
     * Gives the same response type as inProgress. The page and pageSize values are sent exactly as
     * passed, with no checks here.
     */
    @GET("content-history")
    fun contentHistory (@Query("backToDate") backToDate: LocalDate, @Query("page") page: Int, @Query("pageSize") pageSize: Int): Single<InProgressResource>

    /**
     * Unlike the other user endpoints, userId here is a String, and timeFrame is turned into query
     * text by Retrofit.
     */
    @GET("users/{userId}/adherence-stats")
    fun adherenceStats (@Path("userId") userId: String, @Query("timeframe") timeFrame: AdherenceStatsTimeFrame): Single<AiStatsResource>
}
