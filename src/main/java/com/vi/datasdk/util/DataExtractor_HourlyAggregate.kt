/*
 * Turns health events of a few supported types into per-hour totals between the query's start and
 * end. Events lying wholly inside one hour slice are summed into that slice. Each event that
 * crosses slice boundaries is split by querying Google Fit for each of its slices, and any value
 * left uncovered is spread over the empty slices by duration. A DispatchGroup tracks the
 * outstanding sub-queries, and its notify block hands back the hourly list with zero-value hours
 * removed. Callbacks share newEvents and guard their updates by synchronizing on it.
 */
package com.vi.datasdk.util

import android.content.Context
import com.vi.datasdk.log.ViLog
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitEventType
import com.vi.datasdk.model.KitFitEventWithDoubleValue
import com.vi.datasdk.model.KitFitQueryInstruction
import com.vi.datasdk.util.extension.hoursToMilliseconds
import com.vi.datasdk.util.extension.isToday
import com.vi.datasdk.util.extension.sliceToHours
import com.vi.datasdk.util.extension.toDate
import java.util.Date
import java.util.Vector

/**
 * Only these event types are aggregated; any other type is passed to completion unchanged.
 */
private val hourlySupported = setOf<KitFitEventType>(
    KitFitEventType.STEPS,
    KitFitEventType.ACTIVE_ENERGY_BURNED,
    KitFitEventType.DISTANCE_WALKING_AND_RUNNING,
    KitFitEventType.DISTANCE_CYCLING,
    KitFitEventType.BASAL_METABOLIC_RATE
)

internal fun DataExtractor.isHourlyAggregationEnabledForType(type: KitFitEventType): Boolean {
    return hourlySupported.contains(type)
}

// Set this to a date to generate testing data. Every slice of today gets the opposite (0 vs 1) value
val GENERATE_FALSE_VALUES_FOR_DATE: Date? = null

internal fun DataExtractor.aggregateToHourlyResults(context: Context, instruction: KitFitQueryInstruction, results: List<KitFitEvent>, log: ViLog, completion: ((List<KitFitEvent>) -> Unit)) {
    // Early exits hand back the input list as is: an unsupported type, no results, or a start that
    // is not before the end.
    if (!isHourlyAggregationEnabledForType(instruction.eventType)) {
        completion(results)
        return
    }

    if (results.isEmpty()) {
        completion(results)
        return
    }

    // A missing end date means the query runs up to the current time.
    val endDate = instruction.endDate ?: Date().time
    if (instruction.startDate >= endDate) {
        log.e("DataExtractor", "Unable to aggregate to hourly results. start date is not lower than end date")
        completion(results)
        return
    }

    // With requestOneHourMore set, the window is extended by one hour, so an end of 10:00 becomes
    // 11:00 and one more slice is produced.
    val requestUntil = if (instruction.settings.requestOneHourMore) {
        endDate + 1L.hoursToMilliseconds()
    } else {
        endDate
    }

    val originalResultCount = results.size
    val timestart = System.currentTimeMillis()
    val mutableEvents = results.toMutableList()
    val timezoneNow = Date()
    // The returned dates are used as consecutive slice boundaries, so n boundaries give n-1
    // slices.
    val hours = timezoneNow.sliceToHours(instruction.startDate, requestUntil)

    val newEvents = ArrayList<KitFitEventWithDoubleValue>()

    // Analyse all existing events and create hourly results
    // We go through all slices and analyze, if we already have the value defined for this slice
    hours.subList(0, hours.size - 1).forEachIndexed { index, hour ->
        var totalHealthDataInKit = 0.0
        val hourstart = hour.time
        val hourend = hours[index + 1].time

        // Only events wholly inside the slice count here; an event crossing a boundary stays in
        // mutableEvents for the sub-queries below.
        val relevantEvents = mutableEvents.filter {
            it.startDate >= hourstart && it.endDate <= hourend
        }

        // Sum the values of the events lying completely within this slice
        relevantEvents.forEach {
            totalHealthDataInKit += it.eventNumValue()
        }

        // An entry is added even when the sum is 0.0, so each slice has a target that split values
        // can be added to; zero entries are dropped at the end.
        newEvents.add(KitFitEventWithDoubleValue(totalHealthDataInKit, instruction.eventType, hourstart, hourend))

        //remove found events as library already covers for these events
        mutableEvents.removeAll(relevantEvents)
    }

    val group = DispatchGroup()
    var googleQueryCount = 0

    // For events not covered by Health SDK, we will query manually from GoogleFit by hour slices
    mutableEvents.forEach { eventWithOutofRangeDates ->
        val newHours = Date().sliceToHours(eventWithOutofRangeDates.startDate, eventWithOutofRangeDates.endDate)
        // Collects one part per slice from callbacks that may run on other threads.
        val vector = Vector<ActivityHourlyPart>()

        for (index in 0 until newHours.size - 1) {
            //Query Google now!
            group.enter()
            // Used only in the final log line.
            googleQueryCount += 1
            val newInstruction = KitFitQueryInstruction(instruction.eventType, newHours[index].time, newHours[index + 1].time, instruction.limit)
            newInstruction.settings.logTimeRange = false
            queryGoogleFit(context, listOf(newInstruction), { qi, events ->
                val googleValue = if (events.isEmpty()) null else {
                    events.fold(0.0) { acc, event -> acc + event.eventNumValue() }
                }

                synchronized(newEvents) {
                vector.addElement(ActivityHourlyPart(qi.startDate, qi.endDate!!, googleValue))
                // The split runs once this event's last slice has answered.
                if (vector.size == newHours.size - 1) {
                    // Whole duration of the event
                    val outOfRangeTimespan = eventWithOutofRangeDates.endDate - eventWithOutofRangeDates.startDate
                    // Part of the event value not covered by GoogleFit data
                    val outOfRangeDataLeftNoTwo = eventWithOutofRangeDates.eventNumValue() - vector.fold(0.0) { acc, kitFitEvent -> acc + (kitFitEvent.value ?: 0.0) }
                    // Duration of the slices for which GoogleFit has no value
                    val durationWhereGoogleFitDoNotHaveValue = outOfRangeTimespan - vector.fold(0L) { acc, googleFitData -> acc + (if (googleFitData.value != null) googleFitData.duration else 0L) }

                    // Slices without GoogleFit data get the remaining value in proportion to their duration
                    for (partIndex in 0 until vector.size) {
                        val hourlyPart = vector[partIndex]
                        if (hourlyPart.value == null) {
                            // Example: an event of 90 over three 60-minute slices, with Google Fit
                            // giving 30 for the first, leaves 60 over 120 minutes, so each empty
                            // slice gets 60/120 × 60 = 30.
                            hourlyPart.value = (hourlyPart.duration.toDouble() / durationWhereGoogleFitDoNotHaveValue.toDouble()) * outOfRangeDataLeftNoTwo
                        }

                        // Finds the hourly entry whose range fully contains this part.
                        val iIndex = newEvents.indexOfFirst { it ->
                            return@indexOfFirst hourlyPart.startDate >= it.startDate && hourlyPart.endDate <= it.endDate
                        }

                        newEvents[iIndex].value += hourlyPart.value!!
                    }
                }
                }

                group.leave()
            }, log)
        }
    }


    // Runs once the count of open sub-queries is back to zero; if none were started, it runs at
    // once.
    group.notify {
        if (instruction.settings.requestOneHourMore) {
            // With the extended window, the list is handed back in reverse slice order.
            newEvents.reverse()
        }

        @Suppress("KotlinConstantConditions")
        if(GENERATE_FALSE_VALUES_FOR_DATE != null && GENERATE_FALSE_VALUES_FOR_DATE.isToday()) {
            newEvents.forEach {
            if(it.startDate.toDate().isToday()) {
                if(it.eventNumValue() == 0.0) {
                    it.overwriteEventNumValue(1.0)
                } else {
                    it.overwriteEventNumValue(0.0)
                }
            }
        } }

        // Hours whose value is zero or below are not returned.
        val cleanerWithoutZeroValues = newEvents.filter { event -> event.eventNumValue() > 0 }
        val timeFinished = System.currentTimeMillis() - timestart
        log.d("DataExtractor", "Create hourly results for type ${instruction.eventType} took $timeFinished ms from $originalResultCount events. ${cleanerWithoutZeroValues.count()} hourly events created while using $googleQueryCount sub-queries.")
        completion(cleanerWithoutZeroValues)
    }
}
