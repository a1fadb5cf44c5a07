/*
 * Item decoration that gives a grid equal gaps between cells and, with includeEdge, around its
 * outer border too; any layout manager other than GridLayoutManager is reported and gets no
 * offsets.
 */
package com.quanebex.app.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quanebex.app.utils.Exceptions

/**
 * Computes spacing between cells in a grid. I.e. this will space grid view cells like following
 * 1  2
 * --:--
 * 3  4
 */
class GridSpacingItemDecoration constructor(private val spacing: Int, private val includeEdge: Boolean = true): RecyclerView.ItemDecoration() {

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val layoutManager = parent.layoutManager
		if(layoutManager !is GridLayoutManager) {
			Exceptions.reportCrashMessage("RecyclerView should have GridLayoutManager to use GridSpacingItemDecoration")
			return
		}

		val spanCount = layoutManager.spanCount
		val position = parent.getChildAdapterPosition(view)

		val column = position % spanCount // item column

		if(includeEdge) {
			// A cell's left and right insets add up to spacing plus spacing/spanCount. With
			// spacing 12 and 3 spans, columns 0, 1 and 2 get left 12, 8 and 4 and right 4, 8 and
			// 12, so every gap and both edges are 12.
			outRect.left = spacing - column * spacing / spanCount
			outRect.right = (column + 1) * spacing / spanCount

			if(position < spanCount) { // top edge
				outRect.top = spacing
			}
			outRect.bottom = spacing // item bottom
		} else {
			// Outer sides get 0. With spacing 12 and 3 spans, columns 0, 1 and 2 get left 0, 4 and
			// 8 and right 8, 4 and 0, so every inner gap is 12.
			outRect.left = column * spacing / spanCount
			outRect.right = spacing - (column + 1) * spacing / spanCount
			if(position >= spanCount) {
				outRect.top = spacing // item top
			}
		}
	}
}
