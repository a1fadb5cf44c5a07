/*
 * Uploads KitFit events, daily summaries and a user profile through the Api with a session token.
 * Each item is logged before the request is sent. The asynchronous result is then reduced to a
 * success flag and an error kind, which are passed to the callback given at construction.
 */
package com.vi.datasdk.task

import com.vi.datasdk.api.Api
import com.vi.datasdk.error.ViDataExtractionError
import com.vi.datasdk.log.ViLog
import com.vi.datasdk.model.KitFitDailySummary
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitUserProfile

internal class KitFitEventUploadTask(
    private val api: Api,
    private val callback: (Boolean, ViDataExtractionError?) -> Unit,
    private val log: ViLog
) {
    fun postKitFitEvents(events: List<KitFitEvent>, dailySummery: List<KitFitDailySummary>, profile: KitFitUserProfile, sessionToken: String) {
        log.d(TAG, "Uploading ${events.size} KitFit events and ${dailySummery.size} daily summary...")
        // Logs every item with its index before sending, and the summaries reuse the Event label.
        for (index in 0 until events.size) {
            log.d(TAG, "Event [$index] ${events[index]}")
        }
        for (index in 0 until dailySummery.size) {
            log.d(TAG, "Event [$index] ${dailySummery[index]}")
        }

        // A transport error takes priority over any status code. After that only 200 counts as
        // success, so a 201 or 204 falls through to the else branch as UNKNOWN.
        api.postKitFitEvents(events, dailySummery, profile, sessionToken) { response, code, error ->
            when {
                error != null -> {
                    log.e(TAG, "Network error: ${error.message}")
                    callback(false, ViDataExtractionError.NETWORK_ERROR)
                }

                code == 200 -> {
                    callback(true, null)
                }

                code == 401 -> {
                    log.e(TAG, "Invalid token")
                    callback(false, ViDataExtractionError.INVALID_SESSION_TOKEN)
                }

                code == 500 -> {
                    log.e(TAG, "Server error")
                    callback(false, ViDataExtractionError.SERVER_ERROR)
                }

                else -> {
                    // The response is logged here for diagnostics only, and it is ignored on
                    // success.
                    log.e(TAG, "unhandled http error: ($code) message: $response")
                    callback(false, ViDataExtractionError.UNKNOWN)
                }
            }
        }
    }

    companion object {
        private const val TAG = "KitFitEventUploadTask"
    }
}
