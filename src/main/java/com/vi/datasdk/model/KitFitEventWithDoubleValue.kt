/*
 * An event that stores a Double value, with snake_case JSON keys; the KitFitEvent value methods
 * read and replace it without converting.
 */
package com.vi.datasdk.model

import com.squareup.moshi.Json
import com.vi.datasdk.util.extension.asDateString

data class KitFitEventWithDoubleValue(
    var value: Double,
    @Json(name = "event_type")
    override val eventType: KitFitEventType,
    @Json(name = "start_date")
    override val startDate: Long,
    @Json(name = "end_date")
    override val endDate: Long
) : KitFitEvent() {

    /**
     * value is a var, so it changes in place, and equals and hashCode then follow the new number.
     */
    override fun overwriteEventNumValue(value: Double) {
        this.value = value
    }

    override fun eventNumValue(): Double = value

    override fun toString() = "$eventType from (${startDate.asDateString()}) to (${endDate.asDateString()}), value = $value"
}
