/*
 * Picks the first queued coach workout not bumped today and returns it as a one-card list, or an
 * empty list.
 */
package com.quanebex.app.ui.gohome

import com.quanebex.app.domain.ContentItem
import com.quanebex.app.ui.gohome.view.UserActivityCardItem
import org.joda.time.LocalDate

/** Shows the first queued coach workout that was not bumped today. */
internal object CoachWorkoutCardMapper : (List<ContentItem>) -> List<UserActivityCardItem?> {
    override fun invoke(
        contentItems: List<ContentItem>
    ): List<UserActivityCardItem?> {
        return contentItems.find {
            // LocalDate() is today in the default time zone; a null bump date never equals it.
            it.isQueuedContent() && it.queuedContent?.lastBumpAt != LocalDate()
        }?.run {
            listOf(UserActivityCardItem(contentItem = this))
        } ?: emptyList()
    }
}
