/*
 * Converts SDK resources into app models: OAuth info goes through the OAuthIntegration builder,
 * and a provider resource becomes an OAuthIntegrationProvider.
 */
@file:JvmName("PumpOneRepoKt")

package com.quanebex.app.domain

import com.quanebex.afsdk.OAuthInfoResource
import com.quanebex.afsdk.OAuthIntegrationProviderResource
import com.quanebex.app.api.models.OAuthIntegration
import com.quanebex.app.api.models.OAuthIntegration.Builder

/**
 * A degraded resource maps to status "Failed" and any other to "Enabled", which is what the
 * repository's isEnabled and isFailed checks read. The user id is turned into text and the
 * lifetime into a Long.
 */
fun OAuthInfoResource.toModel(): OAuthIntegration =
  Builder().withAccessToken(accessToken)
      .withAuthUserId(authUserId.toString())
      .withDateIssued(dateIssued)
      .withExpirationDate(expirationDate)
      .withExternalProviderName(externalProviderName)
      .withRefreshToken(refreshToken)
      .withStatus(if (isDegraded) "Failed" else "Enabled")
      .withExternalUserId(externalUserId)
      .withExpiresInSeconds(expiresInSeconds.toLong())
      .withTokenType(tokenType)
      .build()

/**
 * The API key is copied as it is, even when empty, and the repository filters such providers out.
 */
fun OAuthIntegrationProviderResource.toModel() =
  OAuthIntegrationProvider(name, description, apiKey)
