/*
 * Describes an agreement by Int id and UUID, its status type, optional status message and
 * contracts.
 */
package com.quanebex.app.domain

import java.util.UUID

data class Agreement(
    val id: Int,
    val guid: UUID,
    val type: Type,
    val statusMessage: String?,
    val contracts: List<Contract>
) {
    enum class Type {
        ACTIVE,
        ACTIVE_WITH_ISSUES,
        FROZEN,
        INACTIVE
    }
}
