/*
 * Receives the card item behind each tap, postponement, AI workout tap or task state change
 * reported by UserActivityCardsAdapter.
 */
package com.quanebex.app.ui.gohome.view

import com.quanebex.app.domain.HistoryContent
import com.quanebex.app.ui.workouts.view.AiWorkoutClickItem

interface UserActivityCardsClickListener {

    fun onStateChanged(item: UserActivityCardItem, newTaskState: HistoryContent.State)
    fun onCardPostponed(item: UserActivityCardItem)
    fun onAiWorkoutClick(item: UserActivityCardItem, aiWorkoutClickItem: AiWorkoutClickItem)
    fun onCardClick(item: UserActivityCardItem)

}
