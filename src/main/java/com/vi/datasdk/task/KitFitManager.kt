/*
 * Provides stateless entry points for the two KitFit server calls. Each call builds a new task
 * object, so every request carries its own callback and logger, and results reach the caller only
 * through the supplied callbacks.
 */
package com.vi.datasdk.task

import com.vi.datasdk.api.Api
import com.vi.datasdk.error.ViDataExtractionError
import com.vi.datasdk.log.ViLog
import com.vi.datasdk.model.KitFitDailyInstruction
import com.vi.datasdk.model.KitFitDailySummary
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitQueryInstruction
import com.vi.datasdk.model.KitFitUserProfile

internal object KitFitManager {

    fun getKitFitQueryInstructions(api: Api, sessionToken: String, log: ViLog, callback: (List<KitFitQueryInstruction>, List<KitFitDailyInstruction>, ViDataExtractionError?) -> Unit) {
        KitFitQueryInstructionsTask(api, callback, log).getQueryInstructions(sessionToken)
    }

    fun postKitFitEvents(
        api: Api, sessionToken: String, log: ViLog, events: List<KitFitEvent>, dailySummery: List<KitFitDailySummary>,
        profile: KitFitUserProfile, callback: (Boolean, ViDataExtractionError?) -> Unit
    ) {
        // A fresh task per call means that concurrent uploads share no callback state.
        val task = KitFitEventUploadTask(api, callback, log)
        task.postKitFitEvents(events, dailySummery, profile, sessionToken)
    }
}
