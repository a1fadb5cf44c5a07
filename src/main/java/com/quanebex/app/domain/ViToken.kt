/*
 * Holds the token and URL that ViRepo maps from TokenResources.
 */
package com.quanebex.app.domain

data class ViToken(
    val token: String,
    val url: String
)
