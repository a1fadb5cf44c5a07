/*
 * Callbacks the adapter forwards for card taps, postpone taps and AI workout taps.
 */
package com.quanebex.app.ui.workouts.view

interface ContentClickListener {
    fun onCardClick(item: ContentCardItem)
    fun onCardPostpone(item: ContentCardItem)
    fun onAiWorkoutClick(aiWorkoutClickItem: AiWorkoutClickItem, contentCardItem: ContentCardItem)
}
