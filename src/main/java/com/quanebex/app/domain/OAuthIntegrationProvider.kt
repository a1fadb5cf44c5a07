/*
 * Value holder for an OAuth integration provider; every field may be null.
 */
package com.quanebex.app.domain

data class OAuthIntegrationProvider(
        val name: String?,
        val description: String?,
        val apiKey: String?)
