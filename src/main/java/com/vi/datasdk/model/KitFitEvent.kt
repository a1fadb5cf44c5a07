/*
 * Base for event records, with subclasses exposing their numeric value as a Double for reading and
 * overwriting.
 */
package com.vi.datasdk.model

sealed class KitFitEvent {
    abstract val eventType: KitFitEventType
    abstract val startDate: Long
    abstract val endDate: Long

    abstract fun overwriteEventNumValue(value: Double)
    abstract fun eventNumValue(): Double
}
