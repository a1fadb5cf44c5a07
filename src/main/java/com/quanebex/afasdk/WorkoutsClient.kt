/*
 * Declares, as a Retrofit interface, the HTTP endpoints for workouts, exercise and workout media,
 * user content queues, adherence stats and content history. Retrofit generates the implementation,
 * and each method issues one request. Methods returning Single or Completable send their request
 * only when subscribed, through an RxJava call adapter. The media methods return Call<Unit>, which
 * runs only when the caller executes or enqueues it.
 */
package com.quanebex.afasdk

import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.LocalDate
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WorkoutsClient {

    @GET("workouts/{id}")
    fun workout(@Path("id") workoutId: Int): Single<WorkoutContainerResource>

    /**
     * HEAD asks only for headers, so the video is not downloaded, and the Completable completes on
     * a successful status and errors on any other.
     */
    @HEAD("Media/exercises/{exerciseId}/video")
    fun exerciseVideoCheck(@Path("exerciseId") id: String): Completable

    @GET("Media/exercises/{exerciseId}/video")
    fun exerciseVideo(@Path("exerciseId") id: String): Call<Unit>

    @GET("Media/exercises/{exerciseId}/image")
    fun exerciseImage(@Path("exerciseId") id: String): Call<Unit>

    @GET("Media/workouts/{workoutId}/poster")
    fun workoutImage(@Path("workoutId") id: String): Call<Unit>

    @GET("users/{userId}/content/current")
    fun currentContent(@Path("userId") userId: Int): Single<CurrentContentResource>

    /**
     * Uses the same path as currentContent but adds a date query; Retrofit turns the LocalDate
     * into text with its string conversion, which falls back to toString.
     */
    @GET("users/{userId}/content/current")
    fun currentContentOfDay(
        @Path("userId") userId: String,
        @Query("date") date: LocalDate
    ): Single<CurrentContentResource>

    @GET("users/{userId}/workouts/{workoutId}")
    fun userWorkout(
        @Path("userId") userId: String,
        @Path("workoutId") id: String,
        @Query("ScheduledAt") scheduledAt: LocalDate
    ): Single<WorkoutResource>

    @PATCH("content/{contentId}/bump")
    fun postponeContent(
        @Path("contentId") contentId: Int, @Body bump: BumpResource
    ): Single<QueuedContentResource>

    @GET("users/{userId}/adherence-stats")
    fun adherenceStats(
        @Path("userId") userId: String,
        @Query("timeframe") timeFrame: AdherenceStatsTimeFrame
    ): Single<StatsResource>

    @PATCH("content/{contentId}")
    fun updateScheduledContent(
        @Path("contentId") contentId: Int, @Body state: AdherenceResource
    ): Single<HistoryContentResource>

    @GET("content-history")
    fun historyContent(
        @Query("backToDate") backToDate: LocalDate,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<HistoryContentsResource>

    @GET("users/{userId}/scheduledContent")
    fun scheduledContent(@Path("userId") userId: Int): Single<ScheduledContentsResource>

    @POST("users/{userId}/content")
    fun addContentToQueue(
        @Path("userId") userId: Int,
        @Body addContent: AddContentRequestResource
    ): Single<QueuedContentResource>

    /**
     * Retrofit repeats the query once per list element, so ids 3 and 7 become ids=3&ids=7.
     */
    @GET("workouts")
    fun workouts(@Query("ids") workoutIds: List<Int>): Single<WorkoutsResource>
}
