/*
 * Declares Retrofit endpoints for clubs: a paged search by post code and creating a virtual
 * prospect account at a club, each returning an RxJava Single. The nested data classes model the
 * request and response bodies of those two calls.
 */
package com.quanebex.afasdk

import com.quanebex.afsdk.ClubResource
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ClubClient {

    companion object {
        /**
         * Sent as pagesize whenever a caller omits the page size.
         */
        const val PAGE_SIZE_ZIP_CODE_CLUBS_SEARCH = 20
    }

    /**
     * With only a post code given, page is 1 and pagesize is 20, so the first 20 clubs come back.
     */
    @GET("clubs")
    fun searchClubsByZipCode(
            @Query("postCode") postCode: String,
            @Query("page") page: Int = 1,
            @Query("pagesize") pageSize: Int = PAGE_SIZE_ZIP_CODE_CLUBS_SEARCH): Single<ClubPostCodeResource>

    /**
     * afNumber fills the path segment and the request object is sent as the body.
     */
    @POST("clubs/{afNumber}/prospects/virtual")
    fun createProspectAccount(
            @Path("afNumber") afNumber: String,
            @Body accountRequest: ProspectAccountRequestResource): Single<ProspectAccountResource>

    data class ProspectAccountRequestResource(
            val firstName: String,
            val lastName: String,
            val email: String,
            val password: String,
            val timezone: String
    )

    data class ProspectAccountResource(
            val userId: Int,
            val firstName: String,
            val lastName: String,
            val email: String
    )

    data class ClubPostCodeResource(
            val clubs: List<ClubsResource>
    )

    /**
     * Both fields are nullable, so a result may lack club data or a distance.
     */
    data class ClubsResource(
            val clubData: ClubResource?,
            val distanceFromPostCodeInMiles: Float?
    )
}
