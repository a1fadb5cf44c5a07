/*
 * Holds one day's event totals and prints them as readable text.
 */
package com.vi.datasdk.model

data class KitFitDailySummary(
    val day: String,
    var events: List<KitFitDailyEvent>
) {
    override fun toString(): String {
        var result = "Daily summary results for day $day:"
        events.forEach { event ->
            result += """
                
                * ${event.eventType} = ${event.value.toFloat()}
            """.trimIndent()
        }
        return result
    }
}
