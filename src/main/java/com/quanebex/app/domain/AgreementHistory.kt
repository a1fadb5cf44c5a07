/*
 * Groups a member's optional active agreement summary with a list of past summaries.
 */
package com.quanebex.app.domain

data class AgreementHistory(
    val memberId: Int,
    val activeAgreement: AgreementSummary?,
    val pastAgreements: List<AgreementSummary>
)
