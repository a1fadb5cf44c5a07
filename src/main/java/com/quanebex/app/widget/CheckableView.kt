/*
 * Plain view that stores a checked flag and exposes it as the android state_checked drawable
 * state, so state-list drawables can react to it. setChecked, and through it toggle, refreshes the
 * drawable state, which rebuilds it in onCreateDrawableState.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

class CheckableView @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : View(context, attrs), Checkable {

    private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

    private var checkedValue = false

    override fun isChecked(): Boolean = checkedValue

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for the merged checked state.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        checkedValue = checked
        refreshDrawableState()
    }

    override fun toggle() {
        isChecked = !checkedValue
    }

}
