/*
 * Turns AppBarLayout scroll offsets into a small set of states and calls onStateChanged only when
 * the state differs from the last one stored. An offset of zero means expanded, and an offset
 * whose magnitude reaches totalScrollRange means collapsed. Any offset in between is split by
 * whether a CollapsingToolbarLayout is present and whether it would show its scrim.
 */
package com.quanebex.app.ui.framework

import com.quanebex.app.utils.kotlin.findViewsOfType
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE_SHOW_SCRIM,
        IDLE_HIDE_SCRIM,
        IDLE,
    }

    /**
     * Starts as IDLE, so a first offset that maps to IDLE reports nothing; notifyCurrentState
     * re-sends the stored state on demand.
     */
    private var state = State.IDLE

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)

    fun notifyCurrentState(appBarLayout: AppBarLayout){
        onStateChanged(appBarLayout, state)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

        val collapsingToolbarLayout = appBarLayout.findViewsOfType(CollapsingToolbarLayout::class.java).firstOrNull()
        val hasCollapsingToolbarLayout = collapsingToolbarLayout != null
        // The scrim shows once the visible height falls below the trigger: height 300 with offset
        // -200 leaves 100, which shows it when the trigger is 120.
        val collapsingToolbarLayoutShowScrim = collapsingToolbarLayout != null &&  collapsingToolbarLayout.height + verticalOffset < collapsingToolbarLayout.scrimVisibleHeightTrigger

        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED)
            }
            state = State.EXPANDED
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED)
            }
            state = State.COLLAPSED
        } else {
            val newState = when {
                hasCollapsingToolbarLayout && collapsingToolbarLayoutShowScrim -> State.IDLE_SHOW_SCRIM
                hasCollapsingToolbarLayout -> State.IDLE_HIDE_SCRIM
                else -> State.IDLE
            }

            if(state != newState) {
                onStateChanged(appBarLayout, newState)
            }
            state = newState
        }
    }
}
