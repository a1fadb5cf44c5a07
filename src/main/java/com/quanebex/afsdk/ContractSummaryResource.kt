/*
 * Gives a contract's type and start and end dates, without status.
 */
package com.quanebex.afsdk

import org.joda.time.DateTime

data class ContractSummaryResource(
        val type: ContractTypeResource,
        val startDate: DateTime,
        val endDate: DateTime
)
