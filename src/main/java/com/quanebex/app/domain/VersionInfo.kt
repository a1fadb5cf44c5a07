/*
 * Pairs the OS and app version strings with a Deprecation value.
 */
package com.quanebex.app.domain

data class VersionInfo(
    val osVersion: String,
    val appVersion: String,
    val deprecation: Deprecation
)
