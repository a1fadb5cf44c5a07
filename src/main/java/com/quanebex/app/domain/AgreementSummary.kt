/*
 * Holds one agreement's identifiers with its contracts and documents as immutable data classes,
 * each contract and document tagged by its own nested enum and dated with Joda-Time DateTime.
 */
package com.quanebex.app.domain

import org.joda.time.DateTime

data class AgreementSummary(
    val id: Int,
    val guid: String,
    val contracts: List<Contract>,
    val documents: List<Document> ) {

    /**
     * Both dates are nullable, so a contract may lack a start or an end.
     */
    data class Contract(
        val type: Type,
        val startDate: DateTime?,
        val endDate: DateTime?
    ) {
        /**
         * UNKNOWN is declared first, so it has ordinal 0 and sorts before every other type.
         */
        enum class Type {
            UNKNOWN,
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
            TRIAL_COACHING
        }
    }

    /**
     * Unlike contract dates, effectiveDate is never null.
     */
    data class Document(
        val id: Int,
        val effectiveDate: DateTime,
        val url: String,
        val type: Type
    ) {
        enum class Type {
            UNKNOWN,
            NEW_AGREEMENT,
            SWITCH_PLAN,
            EXTEND_RENEW,
            CHANGE_PAYMENT_METHOD,
            CANCEL_AGREEMENT,
            NEW_AGREEMENT_FOR_INACTIVE,
            FREEZE_AGREEMENT,
            DELETE_FREEZE_AGREEMENT
        }
    }

}
