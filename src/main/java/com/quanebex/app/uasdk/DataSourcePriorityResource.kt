/*
 * One data source priority entry with all fields nullable; effectiveDate is parsed by the Joda
 * DateTime converter registered in UA.
 */
package com.quanebex.app.uasdk

import org.joda.time.DateTime

data class DataSourcePriorityResource(
    val deviceId: String?,
    val connectionId: String?,
    val effectiveDate: DateTime?,
    val priorityType: String?
)
