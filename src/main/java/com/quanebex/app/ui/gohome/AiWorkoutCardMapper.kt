package com.quanebex.app.ui.gohome

import com.quanebex.app.domain.AiContentItem
import com.quanebex.app.ui.gohome.view.UserActivityCardItem

/**
 * Picks at most one AI workout card: the queued item scheduled at [date], else the in-progress
 * item scheduled at [date], else the first queued item.
 */
internal class AiWorkoutCardMapper(
        private val date: String
    ) : Function1<Pair<List<AiContentItem>, List<AiContentItem>>, List<UserActivityCardItem>> {

        /**
         * lists.first holds in-progress items and lists.second holds queued items.
         */
        override fun invoke(
            lists: Pair<List<AiContentItem>, List<AiContentItem>>
        ): List<UserActivityCardItem> {
            // Yields an empty list only when both lists are empty. scheduledAt is compared as a
            // string, so [date] must use the same format.
            return listOfNotNull(
                lists.second.find { it.scheduledAt == date }?.run {
                    UserActivityCardItem(aiContentItem = this)
                } ?: lists.first.find { it.scheduledAt == date }?.run {
                    UserActivityCardItem(aiContentItem = this)
                } ?: lists.second.firstOrNull()?.run {
                    UserActivityCardItem(aiContentItem = this)
                }
            )
        }
    }
