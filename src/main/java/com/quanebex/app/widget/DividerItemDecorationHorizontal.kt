/*
 * Item decoration for horizontal lists. It reserves a gap of about one dp to the right of every
 * item except the last, then paints that gap. getItemOffsets and onDraw both use isLast and
 * gapWidth, so the painted strip matches the reserved space.
 */
package com.quanebex.app.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * For a horizontal list: leaves a 1dp gap after every item but the last, fills the gap with
 * [backgroundColor] and draws a hairline of [dividerColor] across its middle.
 */
class DividerItemDecorationHorizontal(
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val dividerColor: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    /**
     * Uses the screen density rounded, with a minimum of 1. A density of 2.75 gives 3 px, and 1.5
     * gives 2 px.
     */
    private fun gapWidth(view: View): Int = Math.max(1, Math.round(view.resources.displayMetrics.density))

    private fun isLast(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, is also treated as last, so
        // it gets no gap.
        return position == RecyclerView.NO_POSITION || position == (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isLast(parent, view)) {
            outRect.setEmpty()
        } else {
            outRect.set(0, 0, gapWidth(view), 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(parent, child)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The gap starts at the item's right edge plus its margin. Adding translationX makes
            // the gap follow item animations.
            val left = (child.right + params.rightMargin + child.translationX).toFloat()
            val right = left + gapWidth(child)
            paint.color = backgroundColor
            canvas.drawRect(left, child.top.toFloat(), right, child.bottom.toFloat(), paint)
            paint.color = dividerColor
            val middle = (left + right) / 2f
            // Draws a 1 px line centred in the gap. For a 3 px gap starting at 100, the middle is
            // 101.5, so the line spans 101 to 102.
            canvas.drawRect(middle - 0.5f, child.top.toFloat(), middle + 0.5f, child.bottom.toFloat(), paint)
        }
    }
}
