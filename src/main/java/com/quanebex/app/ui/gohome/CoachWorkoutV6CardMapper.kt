package com.quanebex.app.ui.gohome

import com.quanebex.app.domain.AiContentItem
import com.quanebex.app.ui.gohome.view.UserActivityCardItem

/**
 * Picks at most one workout card: the in-progress item scheduled at [date], else the first
 * queued item, else the first in-progress item.
 */
internal class CoachWorkoutV6CardMapper(
        private val date: String
    ) : Function1<Pair<List<AiContentItem>, List<AiContentItem>>, List<UserActivityCardItem>> {

        override fun invoke(
            lists: Pair<List<AiContentItem>, List<AiContentItem>>
        ): List<UserActivityCardItem> {
            // Uses the same pair layout as AiWorkoutCardMapper: first in-progress, then queued.
            val (inProgress, queued) = lists
            // Any queued item beats an in-progress item not scheduled at [date]. The result is
            // empty only when both lists are empty.
            return listOfNotNull(
                inProgress.find { it.scheduledAt == date }?.run {
                    UserActivityCardItem(aiContentItem = this)
                } ?: queued.firstOrNull()?.run {
                    UserActivityCardItem(aiContentItem = this)
                } ?: inProgress.firstOrNull()?.run {
                    UserActivityCardItem(aiContentItem = this)
                }
            )
        }
    }
