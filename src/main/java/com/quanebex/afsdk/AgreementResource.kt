/*
 * Describes one agreement and its contracts, with a color marking its state.
 */
package com.quanebex.afsdk

data class AgreementResource(
    val agreementID: Int,
    val agreementGuid: String,
    val color: String?,
    val statusMessage: String,
    val contracts: List<ContractResource>
) {
    /**
     * These are the known color values; color is nullable, so it may hold none of them.
     */
    companion object {
        const val TYPE_ACTIVE = "green"
        const val TYPE_ACTIVE_WITH_ISSUES = "yellow"
        const val TYPE_FROZEN = "blue"
        const val TYPE_INACTIVE = "red"
    }
}
