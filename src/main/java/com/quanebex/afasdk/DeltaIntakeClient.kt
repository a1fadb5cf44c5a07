/*
 * Retrofit interface that saves and reads a user's preferences at one endpoint, keyed by a numeric
 * user id.
 */
package com.quanebex.afasdk

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DeltaIntakeClient {
    /**
     * The call returns Completable, so it reports only success or failure and no response body.
     */
    @POST("users/{userId}/user-preferences")
    fun saveIntakePreferences(
        @Path("userId") userId: Int,
        @Body userPreferences: UserPreferencesResource
    ): Completable

    @GET("users/{userId}/user-preferences")
    fun getIntakePreferences(@Path("userId") userId: Int): Single<UserPreferencesResource?>
}
