/*
 * An event that stores an Int value; the Double-based KitFitEvent methods convert on the way in
 * and out.
 */
package com.vi.datasdk.model

import com.squareup.moshi.Json
import com.vi.datasdk.util.extension.asDateString

data class KitFitEventWithIntValue(
    var value: Int,
    @Json(name = "event_type")
    override val eventType: KitFitEventType,
    @Json(name = "start_date")
    override val startDate: Long,
    @Json(name = "end_date")
    override val endDate: Long
) : KitFitEvent() {

    override fun overwriteEventNumValue(value: Double) {
        // toInt truncates toward zero, so 7.9 is stored as 7 and -2.5 as -2; eventNumValue then
        // returns 7.0.
        this.value = value.toInt()
    }

    override fun eventNumValue(): Double = value.toDouble()

    override fun toString() = "$eventType from (${startDate.asDateString()}) to (${endDate.asDateString()}), value = $value"
}
