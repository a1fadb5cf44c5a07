/*
 * Holds an integration's status with optional external user, profile and token data, and derives
 * enabled and failed flags from that status.
 */
package com.quanebex.app.domain

import com.quanebex.afsdk.IntegrationStatus
import org.joda.time.DateTime

data class UAIntegration(
    val status: IntegrationStatus,
    val externalUserId: String? = null,
    val integrationUser: User? = null,
    val token: Token? = null
) {
    data class User(
        val userName: String?,
        val email: String?,
    )

    data class Token(
        var authToken: String,
        var expire: Long,
        val expirationDate: DateTime?
    )

    /**
     * Both flags read only status, so any other status leaves both false.
     */
    val isEnabled: Boolean
        get() = status == IntegrationStatus.Enabled

    val isFailed: Boolean
        get() = status == IntegrationStatus.Failed
}
