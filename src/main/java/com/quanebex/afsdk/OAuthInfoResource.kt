/*
 * One user's link to an external OAuth provider, returned by OAuthIntegrationClient, with tokens,
 * expiry and a degraded flag.
 */
package com.quanebex.afsdk

import org.joda.time.DateTime

data class OAuthInfoResource (

		val authUserId: Int,

		val externalUserId: String,

		val externalProviderName: String?,

		val accessToken: String?,

		val refreshToken: String?,

		val expiresInSeconds: Int,

		val tokenType: String?,

		val dateIssued: DateTime?,

		val expirationDate: DateTime?,

		val isDegraded: Boolean
)
