/*
 * Retrofit endpoints under members/{memberId} that read a member's agreement, agreement history
 * and usages, and patch the member; each returns an RxJava Single that emits one parsed response
 * or an error.
 */
package com.quanebex.afsdk

import io.reactivex.Single
import org.joda.time.DateTime
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface MemberClient {

	/**
	 * Retrofit drops query arguments left null from the URL.
	 */
	@GET("members/{memberId}/agreement")
	fun agreement(
		@Path("memberId") memberId: Int,
		@Query("id") id: Int? = null,
		@Query("includeInactives") includeInactives: Boolean? = null,
		@Query("expand") expand: String? = null,
		@Query("exclude") exclude: String? = null): Single<AgreementResource>

	@GET("members/{memberId}/agreementhistory")
	fun agreementHistory(
		@Path("memberId") memberId: Int,
		@Query("id") id: Int? = null,
		@Query("includeInactives") includeInactives: Boolean? = null,
		@Query("expand") expand: String? = null,
		@Query("exclude") exclude: String? = null): Single<AgreementHistoryResource>

	@PATCH("members/{memberId}")
	fun patch(
		@Path("memberId") memberId: Int,
		@Body member: MemberPatchResource
	): Single<UserResource>

	/**
	 * Paged: defaults ask for page 1 with 25 items, and both range dates are required.
	 */
	@GET("members/{memberId}/usages")
	fun usages(
		@Path("memberId") memberId: Int,
		@Query("startDate") startDate: DateTime,
		@Query("endDate") endDate: DateTime,
		@Query("page") page: Int = 1,
		@Query("pageSize") pageSize: Int = 25,
		@Query("expand") expandString: String? = null): Single<List<UsageResource>>

}
