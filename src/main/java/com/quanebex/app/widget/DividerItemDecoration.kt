package com.quanebex.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the theme's list divider (android:listDivider) between the rows of a vertical list, below
 * each row ([DividerOrientation.BOTTOM], not after the last one) or above it
 * ([DividerOrientation.TOP], not before the first one). Which rows get one is set by
 * [SeparateMode]; a row whose holder is a [DividerHolder] decides for itself and sets the left
 * inset.
 */
class DividerItemDecoration(
    private val divider: Drawable,
    private val separateMode: SeparateMode,
    private val orientation: DividerOrientation
) : RecyclerView.ItemDecoration() {

    enum class SeparateMode {
        /** Every row, except DividerHolders that say they are not divided. */
        ALL,

        /** Only rows whose holder is a divided DividerHolder. */
        DIVIDER_HOLDERS_ONLY
    }

    enum class DividerOrientation { TOP, BOTTOM }

    interface DividerHolder {
        val isDivided: Boolean
            get() = true

        /** Pixels the divider starts after the row's left edge. */
        val dividerInset: Int
    }

    private val dividerHeight: Int
        get() = if (divider.intrinsicHeight > 0) divider.intrinsicHeight else 1

    private fun isDivided(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false
        val itemCount = parent.adapter?.itemCount ?: 0
        val isEdge = when (orientation) {
            DividerOrientation.BOTTOM -> position == itemCount - 1
            DividerOrientation.TOP -> position == 0
        }
        if (isEdge) return false
        return when (val holder = parent.getChildViewHolder(view)) {
            is DividerHolder -> holder.isDivided
            else -> separateMode == SeparateMode.ALL
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isDivided(parent, view)) {
            outRect.setEmpty()
            return
        }
        when (orientation) {
            DividerOrientation.BOTTOM -> outRect.set(0, 0, 0, dividerHeight)
            DividerOrientation.TOP -> outRect.set(0, dividerHeight, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!isDivided(parent, child)) continue
            val inset = (parent.getChildViewHolder(child) as? DividerHolder)?.dividerInset ?: 0
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = when (orientation) {
                DividerOrientation.BOTTOM -> child.bottom + params.bottomMargin + Math.round(child.translationY)
                DividerOrientation.TOP -> child.top - params.topMargin + Math.round(child.translationY) - dividerHeight
            }
            divider.setBounds(parent.paddingLeft + inset, top, right, top + dividerHeight)
            divider.draw(canvas)
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            context: Context,
            separateMode: SeparateMode = SeparateMode.DIVIDER_HOLDERS_ONLY,
            orientation: DividerOrientation = DividerOrientation.BOTTOM
        ): DividerItemDecoration {
            val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
            val divider = attributes.getDrawable(0)
            attributes.recycle()
            return DividerItemDecoration(divider!!, separateMode, orientation)
        }
    }
}
