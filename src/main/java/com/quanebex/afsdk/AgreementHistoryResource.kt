/*
 * Pairs a member with an optional active agreement and a list of past ones.
 */
package com.quanebex.afsdk

data class AgreementHistoryResource (
        val memberId: Int,
        val activeAgreement: AgreementSummaryResource?,
        val pastAgreements: List<AgreementSummaryResource>
)
