/*
 * Fetches KitFit query instructions for a session token and gives the callback two lists, event
 * instructions and daily-summary instructions, plus an error kind. On every failure both lists are
 * empty and the error is set, so callers can rely on the error alone.
 */
package com.vi.datasdk.task

import com.vi.datasdk.api.Api
import com.vi.datasdk.error.ViDataExtractionError
import com.vi.datasdk.log.ViLog
import com.vi.datasdk.model.KitFitDailyInstruction
import com.vi.datasdk.model.KitFitQueryInstruction

internal class KitFitQueryInstructionsTask(
    private val api: Api,
    private val callback: (List<KitFitQueryInstruction>, List<KitFitDailyInstruction>, ViDataExtractionError?) -> Unit,
    private val log: ViLog
) {

    companion object {
        private const val TAG = "KitFitQueryInstructionsTask"
    }

    fun getQueryInstructions(sessionToken: String) {
        log.d(TAG, "Getting KitFit query instructions")
        // Checks for a transport error first and then the status code, and only a 200 can produce
        // non-empty lists.
        api.getKitFitQueryInstructions(sessionToken) { response, code, error ->
            when {
                error != null -> {
                    log.e(TAG, "Network error: ${error.message}")
                    callback(emptyList(), emptyList(), ViDataExtractionError.NETWORK_ERROR)
                }

                code == 200 -> {
                    // A 200 with a null body is reported as SERVER_ERROR, not as success with
                    // empty lists.
                    response?.let {
                        log.d(TAG, "Got ${it.events.size} KitFit query instructions")
                        callback(it.events, it.dailySummary, null)
                    } ?: callback(emptyList(), emptyList(), ViDataExtractionError.SERVER_ERROR)
                }

                code == 401 -> {
                    log.e(TAG, "Invalid token")
                    callback(emptyList(), emptyList(), ViDataExtractionError.INVALID_SESSION_TOKEN)
                }

                code == 500 -> {
                    log.e(TAG, "Server error")
                    callback(emptyList(), emptyList(), ViDataExtractionError.SERVER_ERROR)
                }

                else -> {
                    // Any other status, such as 403 or 404, maps to UNKNOWN.
                    log.e(TAG, "Unhandled error ($code)")
                    callback(emptyList(), emptyList(), ViDataExtractionError.UNKNOWN)
                }
            }
        }
    }
}
