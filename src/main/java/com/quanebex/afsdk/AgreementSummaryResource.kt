/*
 * Summarises one agreement by its id and GUID, with its contracts and documents.
 */
package com.quanebex.afsdk

data class AgreementSummaryResource (
        val agreementId: Int,
        val agreementGuid: String,
        val contracts: List<ContractSummaryResource>,
        val documents: List<DocumentResource>)
