/*
 * Builds per-day summaries of event totals by querying Google Fit. queryDailySummaryList drops
 * instructions that have no event types. It then walks the remaining days on a background thread,
 * one day at a time, gated by a single-permit fair semaphore. Each result is collected into a
 * list, and the whole list goes to the callback after the last day returns. For each day,
 * queryDailySummary parses the day string and queries every event type with daily intervals. It
 * sums each type's values and hands the summary over from the DispatchGroup's notify block.
 */
package com.vi.datasdk.util

import android.content.Context

import com.vi.datasdk.log.ViLog
import com.vi.datasdk.model.KitFitDailyEvent
import com.vi.datasdk.model.KitFitDailyInstruction
import com.vi.datasdk.model.KitFitDailySummary
import com.vi.datasdk.model.KitFitQueryInstruction
import com.vi.datasdk.model.QueryIntervalBy
import com.vi.datasdk.util.extension.daysToMilliseconds
import com.vi.datasdk.util.extension.kitFitDailyDateFormat
import com.vi.datasdk.util.extension.kitFitDailyFormat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Vector
import java.util.concurrent.Semaphore

private fun DataExtractor.queryDailySummary(context: Context, dailyInstruction: KitFitDailyInstruction, log: ViLog, resultCallback: (KitFitDailySummary) -> Unit) {
    val timeFormat = SimpleDateFormat().kitFitDailyFormat()
    val startTimeMilliseconds = try {
        // On a parse failure the caller still receives a summary for that day with no events,
        // which keeps the list's count aligned with the instructions.
        timeFormat.parse(dailyInstruction.day).time
    } catch (e: ParseException) {
        log.e("DataExtractor", "Failed to create Date object since the given instruction date field '${dailyInstruction.day}' is not in the correct format of: '$kitFitDailyDateFormat'", e)
        resultCallback(KitFitDailySummary(dailyInstruction.day, emptyList()))
        return
    }
    val endTimeMilliseconds = startTimeMilliseconds + 1L.daysToMilliseconds()

    val dispatchGroup = DispatchGroup()
    // Vector's synchronized addElement lets query callbacks append without extra locking.
    val dailyEvents = Vector<KitFitDailyEvent>()
    dailyInstruction.eventTypes.forEach { eventType ->
        dispatchGroup.enter()
        val queryInstruction = KitFitQueryInstruction(eventType, startTimeMilliseconds, endTimeMilliseconds)
        queryInstruction.settings.apply {
            intervalBy = QueryIntervalBy.DAILY
            logTimeRange = false
        }
        queryGoogleFit(context, listOf(queryInstruction), { _, events ->
            var calculatedValue = 0.0
            events.forEach { event ->
                calculatedValue += event.eventNumValue()
            }
            // Events are stored in the order their callbacks complete, not in eventTypes order.
            dailyEvents.addElement(KitFitDailyEvent(eventType, calculatedValue))
            dispatchGroup.leave()
        }, log)
    }

    dispatchGroup.notify {
        val dailySummary = KitFitDailySummary(dailyInstruction.day, dailyEvents)
        resultCallback(dailySummary)
    }
}

fun DataExtractor.queryDailySummaryList(
    context: Context,
    dailyInstructions: List<KitFitDailyInstruction>,
    log: ViLog,
    resultCallback: (List<KitFitDailySummary>) -> Unit
) {
    val validDailyInstructions = dailyInstructions.filter {
        it.eventTypes.isNotEmpty()
    }

    if (validDailyInstructions.isEmpty()) {
        if (dailyInstructions.isNotEmpty()) {
            log.w("DataExtractor", "dailyInstructions do not contain any event type to query. Discard the following daily instructions: $dailyInstructions")
        } else {
            log.d("DataExtractor", "No daily instructions to query.")
        }
        // Here the callback runs on the caller's thread; on the normal path it runs from a query
        // callback.
        resultCallback(emptyList())
        return
    }

    log.d("DataExtractor", "Going to query ${validDailyInstructions.size} daily summary...")
    val retVal = ArrayList<KitFitDailySummary>()

    // Single permit: each day is queried only after the previous query has returned
    val semaphore = Semaphore(1, true)
    val thread = Thread {
        validDailyInstructions.forEachIndexed { index, dailyInstruction ->
            semaphore.acquire()
            log.d("DataExtractor", "${index + 1}/${validDailyInstructions.size} Querying daily summary for ${dailyInstruction.day}...")

            val t = System.currentTimeMillis()

            queryDailySummary(context, dailyInstruction, log) { summary ->
                val duration = System.currentTimeMillis() - t
                log.d("DataExtractor", "${index + 1}/${validDailyInstructions.size} Query returned for day ${dailyInstruction.day} after $duration ms.")
                retVal.add(summary)
                // The release comes after the add, so the next day's summary cannot be added
                // before this one.
                semaphore.release()

                // With three days, index 2 fires the callback holding all three summaries.
                if (index == validDailyInstructions.size - 1) {
                    resultCallback(retVal)
                }
            }
        }
    }
    thread.start()
}
