/*
 * Models one user's Fitbit link: the integration status with an optional external ID, profile name
 * and OAuth tokens, plus an optional device list that defaults to null. The isEnabled, isFailed
 * and isTracker flags are derived from these fields on each read.
 */
package com.quanebex.app.domain

import com.quanebex.afsdk.IntegrationStatus
import org.joda.time.DateTime

data class FitbitData(
    val integration: Integration,
    val devices: List<Device>? = null
) {

    data class Integration(
        val status: IntegrationStatus,
        val externalUserId: String? = null,
        val user: User? = null,
        val token: IntegrationToken? = null
    ) {
        val isEnabled
            get() = status == IntegrationStatus.Enabled

        val isFailed
            get() = status == IntegrationStatus.Failed
    }

    data class User(val name: String)

    data class Device(
        val id: String? = null,
        val deviceVersion: String? = null,
        val type: String? = null,
        val lastSyncTime: DateTime? = null,
        val isDummy: Boolean = false
    ) {
        /**
         * Matches only the exact uppercase type string, so a null or differently cased type is
         * never a tracker.
         */
        val isTracker
            get() = TYPE_TRACKER == type

        companion object {
            private const val TYPE_TRACKER = "TRACKER"
        }
    }

    /**
     * Unlike the other models here, both token fields are mutable var properties.
     */
    data class IntegrationToken(
        var authToken: String,
        var authRefreshToken: String
    )

}
