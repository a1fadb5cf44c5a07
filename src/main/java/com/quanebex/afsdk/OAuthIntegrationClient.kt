/*
 * Retrofit endpoints to list OAuth providers and to read, put or delete one user's link to a
 * provider, addressed by provider name and user id.
 */
package com.quanebex.afsdk

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OAuthIntegrationClient {

	@GET("oauth2/providers")
	fun getOAuthProviders(): Single<List<OAuthIntegrationProviderResource>>

	@GET("oauth2/providers/{provider}/users/{userId}")
	fun getOAuthUserIntegration(
		@Path("provider") integrationProvider: String,
		@Path("userId") userId: Int
	): Single<OAuthInfoResource>

	/**
	 * The auth code and redirect URI go in the query string; a null state is left out.
	 */
	@PUT("oauth2/providers/{provider}/users/{userId}")
	fun putOAuthUserIntegration(
		@Path("provider") integrationProvider: String,
		@Path("userId") userId: Int,
		@Query("authCode") authCode: String,
		@Query("redirectUri") redirectUri: String,
		@Query("state") state: Int? = null
	): Single<OAuthInfoResource>

	/**
	 * Completable signals only completion or error, and clear has no default.
	 */
	@DELETE("oauth2/providers/{provider}/users/{userId}")
	fun deleteOAuthUserIntegration(
		@Path("provider") integrationProvider: String,
		@Path("userId") userId: Int,
		@Query("clear") clear: Boolean
	): Completable

}
