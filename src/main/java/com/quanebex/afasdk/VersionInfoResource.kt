/*
 * Pairs OS and app version strings with the deprecation state for that pairing.
 */
package com.quanebex.afasdk

data class VersionInfoResource(
    val osVersion: String,
    val appVersion: String,
    val deprecation: DeprecationResource
)
