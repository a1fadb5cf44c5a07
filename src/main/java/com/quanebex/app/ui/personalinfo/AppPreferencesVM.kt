/*
 * Immutable holder pairing an email with a time zone identifier.
 */
package com.quanebex.app.ui.personalinfo

data class AppPreferencesVM(
    val email: String,
    val timeZoneId: String
)
