package com.quanebex.app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the space a [SpaceViewHolder] asks for above its row. Other rows get none.
 */
class SpaceItemDecoration : RecyclerView.ItemDecoration() {

    interface SpaceViewHolder {
        /** Pixels above the row, read each time the list is laid out. */
        val topSpacing: Int
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        outRect.set(0, (holder as? SpaceViewHolder)?.topSpacing ?: 0, 0, 0)
    }
}
