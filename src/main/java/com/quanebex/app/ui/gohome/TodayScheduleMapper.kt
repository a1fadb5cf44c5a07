package com.quanebex.app.ui.gohome

import com.quanebex.app.ui.gohome.view.UserActivityCardItem
import org.joda.time.LocalDate

/** Prepends today's date header and adds an empty-state card when there are no items. */
internal object TodayScheduleMapper : Function1<List<UserActivityCardItem>, List<UserActivityCardItem?>> {
    override fun invoke(
        items: List<UserActivityCardItem>
    ): List<UserActivityCardItem?> {
        // Works on a copy, so the caller's list is never modified.
        return items.toMutableList().apply {
            if (isEmpty()) {
                add(UserActivityCardItem(isRestDay = true))
            }
            // Inserted after the empty check, so the header never counts as content.
            add(0, UserActivityCardItem(headerDate = LocalDate()))
        }.toList()
    }
}
