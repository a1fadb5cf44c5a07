package com.quanebex.afasdk

import io.reactivex.Single
import org.joda.time.DateTime
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Staff client is used to communicate staff related messages to and from the server.
 */
interface StaffClient {

    /**
     * Retrieve assigned staff for user
     *
     * @param userId UserId
     * @returns Single containing StaffResponse
     */
    @GET("users/{userId}/staff")
    fun assignedStaffForUser(@Path("userId") userId: String): Single<StaffResponse>

    /**
     * Retrieve a specific staff member
     *
     * @param clubId identification number of the club
     * @param staffId identification number of the staff
     * @returns Single containing StaffResource
     */
    @GET("clubs/{clubId}/staff/{staffId}")
    fun staff(@Path("clubId") clubId: String, @Path("staffId") staffId: String): Single<StaffResource>

    /**
     * Retrieve the club staff members
     *
     * @param clubId the identification number of the club
     * @param page the page of results to request
     * @param pageSize the maximum number of results to return
     * @return Single containing StaffResponse
     */
    @GET("clubs/{id}/staff")
    fun clubStaff(@Path("id") clubId: String,@Query("page") page: Int, @Query("pageSize") pageSize: Int): Single<StaffResponse>

    /**
     * Retrieves the list of availabilities for the staff and date range
     *
     * @param clubId identification of the club
     * @param page the page of results to request
     * @param pageSize the maximum number of results to return
     * @return Single containing AvailabilityListResource
     */
    @GET("clubs/{clubId}/staff/{staffId}/availabilities")
    fun availabilities(@Path("clubId") clubId: String,
                   @Path("staffId") staffId: String,
                   @Query("startdate") startDate: DateTime,
                   @Query("enddate") endDate: DateTime,
                   @Query("types") types: List<String> = listOf("PersonalTraining"),
                   @Query("page") page: Int,
                   @Query("pageSize") pageSize: Int): Single<AvailabilityListResource>

    /**
     * Books the appointment for the user
     */
    @POST("clubs/{clubId}/staff/{staffId}/personalSessions")
    fun book(@Path("clubId") clubId: String,
             @Path("staffId") staffId: String,
             @Body userResource: BookAvailabilityResource): Single<AppointmentResource>

}
