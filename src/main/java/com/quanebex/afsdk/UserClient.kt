/*
 * Declares the user-related HTTP endpoints for Retrofit, which builds the implementation at
 * runtime, with Gson resource classes as request and response bodies. Each call is returned as an
 * RxJava source and does nothing until subscribed. Single delivers one decoded body, Maybe may
 * also finish without a value, and Completable only reports success or failure. Every path except
 * password reset and presence embeds the user id.
 */
package com.quanebex.afsdk

import com.google.gson.JsonElement
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserClient {

    @POST("users")
    fun createUser(@Body user: UserResource) : Single<UserResource>

    @PUT("users/{id}")
    fun updateUser(
        @Path("id") userId: Int,
        @Body user: UserResource): Single<UserResource>

    /**
     * When expand is omitted, Kotlin passes an empty string rather than null, so Retrofit still
     * appends an empty expand parameter to the URL.
     */
    @GET("users/{id}")
    fun get(
        @Path("id") userId: Int,
        @Query("expand") expand: String = "")
            : Single<UserResource>

    /**
     * Maybe rather than Single, so subscribers must handle completion without a coach as well as
     * success and error.
     */
    @GET("users/{id}/coach")
    fun coach(
        @Path("id") userId: Int,
        @Query("expand") expand: String = "")
            : Maybe<CoachResource>

    /**
     * Only a staff id is sent, but the response is the full staff resource.
     */
    @POST("users/{id}/coach")
    fun updateCoach(
        @Path("id") userId: Int,
        @Body coach: StaffIdResource)
            : Single<StaffResource>

    /**
     * Completable discards any response body and signals only success or error.
     */
    @DELETE("users/{id}/coach")
    fun removeCoach(@Path("id") userId: Int): Completable

    @GET("users/{userId}/measurements")
    fun measurements(@Path("userId") userId: Int): Single<List<MeasurementsResource>>

    @POST("users/{userId}/measurements")
    fun updateMeasurements(
        @Path("userId") userId: Int,
        @Body measurements: MeasurementsResource)
            : Single<MeasurementsResource>

    @POST("users/{userId}/goals/measurements")
    fun createMeasurementGoal(
        @Path("userId") userId: Int,
        @Body goal: MeasurementGoalResource)
            : Single<GoalResource>

    @PUT("users/{userId}/goals/measurements/{goalId}")
    fun updateMeasurementGoal(
        @Path("userId") userId: Int,
        @Path("goalId") goalId: Int,
        @Body goal: MeasurementGoalResource)
            : Single<GoalResource>

    /**
     * This delete still returns the goal resource rather than completing empty.
     */
    @DELETE("users/{userId}/goals/measurements/{goalId}")
    fun deleteMeasurementGoalForUser(
        @Path("userId") userId: Int,
        @Path("goalId") goalId: Int)
            : Single<GoalResource>

    @GET("users/{userId}/goals/measurements/{goalId}/history")
    fun measurementGoalHistory(
        @Path("userId") userId: Int,
        @Path("goalId") goalId: Int)
            : Single<List<MeasurementGoalHistoryRecordResource>>

    @PUT("users/{userId}/goals/measurements/{goalId}/values")
    fun updateTodaysMeasurementGoalValue(
        @Path("userId") userId: Int,
        @Path("goalId") goalId: Int,
        @Body goalValue: MeasurementGoalValueResource)
            : Single<GoalResource>

    /**
     * PATCH sends only the changed automated goal value, and the reply is the whole goal bundle.
     */
    @PATCH("users/{userId}/autogoals")
    fun updateAutomatedGoal(
        @Path("userId") userId: Int,
        @Body goal: AutomatedGoalValueResource)
            : Single<AutomatedGoalsBundleResource>

    @GET("users/{userId}/units")
    fun units(
        @Path("userId") userId: Int): Maybe<UserUnitsResource>

    @PUT("users/{userId}/units")
    fun updateUnits(
        @Path("userId") userId: Int,
        @Body units: UserUnitsRequest): Single<UserUnitsResource>

    @GET("users/{userId}/fitnessplan/workouts/next")
    fun nextWorkout(
        @Path("userId") userId: Int) : Maybe<LegacyWorkoutResource>

    @POST("users/{userId}/invite")
    fun inviteFriend(
        @Path("userId") userId: Int,
        @Body invite: UserInviteResource)
            : Completable

    @POST("users/{userId}/avatar")
    fun savePhoto(
        @Path("userId") userId: Int,
        @Body avatar: AvatarResource): Completable

    /**
     * Paging starts at page 1 with 50 clients per page taken from PAGE_SIZE_CLIENTS, so callers
     * normally pass only the page to advance.
     */
    @GET("users/{userId}/clients")
    fun clients(
        @Path("userId") userId: Int,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = PAGE_SIZE_CLIENTS,
        @Query("expand") expand: String = "")
            : Single<List<ClientResource>>

    /**
     * HEAD returns headers and status only, so the wrapped Response has no body and callers read
     * metadata from its headers.
     */
    @HEAD("users/{userId}/clients")
    fun clientsHead(@Path("userId") userId: Int): Single<Response<Void>>

    /**
     * Cards come back as raw JSON elements that the caller must parse. pageSize precedes page
     * here, the reverse of clients, so positional arguments must follow this order.
     */
    @GET("users/{userId}/cards")
    fun activityCardsForUser(
        @Path("userId") userId: Int,
        @Query("pageSize") pageSize: Int,
        @Query("page") page: Int)
            : Single<List<JsonElement>>

    /**
     * The numberOfDays argument is sent under the query name history.
     */
    @GET("users/{userId}/stats")
    fun retentionScores(
        @Path("userId") userId: Int,
        @Query("history") numberOfDays: Int)
            : Single<List<UserStatResource>>

    @POST("users/reset-password")
    fun resetPassword(@Body passwordReset: PasswordResetResource): Completable

    /**
     * This path sits at the API root rather than under users, and the user id travels only inside
     * the body.
     */
    @POST("apps/{appName}/interactions/{actionName}")
    fun postUserPresence(
        @Path("appName") appName: String,
        @Path("actionName") actionName: String,
        @Body userPresence: UserPresenceResource)
            : Completable

    /**
     * PAGE_SIZE_CLIENTS is the default page size for clients. APPLICATION_NAME is not referenced
     * in this interface.
     */
    companion object {
        const val PAGE_SIZE_CLIENTS = 50
        const val APPLICATION_NAME = "QuaneBexFcm"
    }

}
