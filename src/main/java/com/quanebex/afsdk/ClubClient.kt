/*
 * Declares Retrofit endpoints for club lookup, club profiles, feedback and pass requests; reads
 * return RxJava Singles and posts return Completables, so no request is sent until subscribed.
 */
package com.quanebex.afsdk

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ClubClient {

    /**
     * Default page sizes; a state search asks for 1000 clubs at once, a map search only 50.
     */
    companion object {
        const val PAGE_SIZE_STATE_CLUBS_SEARCH: Int = 1000
        const val PAGE_SIZE_MAP_CLUBS_SEARCH: Int = 50
        const val PAGE_SIZE_COUNTRY_STATES_SEARCH: Int = 1000
    }


    @GET("clubs")
    fun clubsByState(@Query("state") state: String, @Query(value = "expand") expand: String = "", @Query(value = "pagesize") pageSize: Int = PAGE_SIZE_STATE_CLUBS_SEARCH): Single<List<ClubResource>>


    /**
     * location goes out verbatim as the latlong query; this interface does no formatting.
     */
    @GET("clubs")
    fun searchClubs(@Query("latlong") location: String, @Query(value = "expand") expand: String = "", @Query(value = "pagesize") pageSize: Int = PAGE_SIZE_MAP_CLUBS_SEARCH): Single<List<ClubResource>>


    @GET("clubs/{id}")
    fun get(@Path("id") clubId: String, @Query(value = "expand") expand: String = ""): Single<ClubResource>


    @GET("clubs/{afNumber}/profile")
    fun clubProfileByAfNumber(@Path("afNumber") afNumber: String): Single<ClubProfileResource>


    @POST("clubs/{clubId}/feedback")
    fun sendFeedback(@Path("clubId") clubId: String, @Body feedback: FeedbackResource): Completable


    /**
     * Posts a free-pass request to the ndaypass path and completes with no body.
     */
    @POST("clubs/{clubId}/ndaypass")
    fun requestFreePass(@Path("clubId") clubId: String, @Body freePass: FreePassResource): Completable


}
