/*
 * Groups raw events, daily summaries and the user profile into one request.
 */
package com.vi.datasdk.model

data class KitFitEventUploadRequest(
    val events: List<KitFitEvent>,
    val dailySummary: List<KitFitDailySummary>,
    val profile: KitFitUserProfile
)
