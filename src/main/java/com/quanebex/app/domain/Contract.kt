/*
 * Describes a contract by its status, its type, and an optional start and end time.
 */
package com.quanebex.app.domain

import org.joda.time.DateTime

data class Contract(
        val status: Status,
        val type: com.quanebex.app.domain.Contract.Type,
        val startDate: DateTime?,
        val endDate: DateTime?
) {
    enum class Status {
        ACTIVE,
        CANCELED,
        EXPIRED,
        WRITE_OFF,
        FROZEN,
        INACTIVE,
        TRANSFER,
        DELETED,
        UNKNOWN,
    }

    enum class Type {
        INVALID,
        MEMBERSHIP,
        TANNING,
        PERSONAL_TRAINING,
        GROUP_EXERCISE,
        TRIAL_MEMBERSHIP,
        TRIAL_TANNING,
        COMPLIMENTARY_MEMBERSHIP,
        COMPLIMENTARY_TANNING,
        CONCESSIONS,
        PPV_MEMBERSHIP,
        PPV_TANNING,
        COACHING,
        MASSAGE,
        SMALL_GROUP_TRAINING,
        TRIAL_COACHING,
        /**
         * UNKNOWN sits beside INVALID as a separate value, so the two are never merged.
         */
        UNKNOWN,
    }
}
