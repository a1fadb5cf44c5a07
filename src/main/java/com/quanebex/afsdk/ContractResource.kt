/*
 * Describes a contract's status, type and start and end DateTime values.
 */
package com.quanebex.afsdk

import org.joda.time.DateTime

data class ContractResource(
        val contractStatus: ContractStatusResource,
        val contractType: ContractTypeResource,
        val startDate: DateTime,
        val endDate: DateTime
)
