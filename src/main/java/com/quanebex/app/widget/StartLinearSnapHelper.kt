/*
 * Snaps a linear list so the item nearest the start edge lines up with the start padding, instead
 * of centring it as the base helper does. RecyclerView calls findSnapView to choose the target,
 * then calculateDistanceToFinalSnap to get the scroll needed to move it there. Both measure
 * through distanceToStart, using one lazily created OrientationHelper per axis that is kept in a
 * field and reused on later calls.
 */
package com.quanebex.app.widget

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

open class StartLinearSnapHelper : LinearSnapHelper() {
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    /**
     * Gap in pixels from the view's decorated start to one pixel past the start padding; e.g.
     * start 120 with padding 16 gives 103, so scrolling by it leaves the view at 17.
     */
    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding - 1
    }

    /**
     * Returns the attached child whose start is closest to the start edge by absolute distance; on
     * a tie the earlier child wins because the comparison is strict.
     */
    private fun findClosestView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        if (layoutManager.childCount == 0) {
            return null
        }
        // When the last item is fully visible no view is returned, so no snap happens at the end
        // of the list and the final items are not pulled away from the end edge.
        if (layoutManager is LinearLayoutManager) {
            if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                return null
            }
        }
        var closestView: View? = null
        var minDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val view = layoutManager.getChildAt(i)
            val distance = abs(distanceToStart(view!!, helper))
            if (distance < minDistance) {
                minDistance = distance
                closestView = view
            }
        }
        return closestView
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        return horizontalHelper
                ?: OrientationHelper.createHorizontalHelper(layoutManager).also {
                    horizontalHelper = it
                }
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        return verticalHelper
                ?: OrientationHelper.createVerticalHelper(layoutManager).also {
                    verticalHelper = it
                }
    }

    /**
     * Index 0 holds the x distance and index 1 the y distance; an axis that cannot scroll gets 0.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2) { 0 }
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    /**
     * Vertical scrolling is checked first, so a layout that scrolls both ways is measured only on
     * the vertical axis; a layout that scrolls neither way gets no snap.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager.canScrollVertically()) {
            findClosestView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            findClosestView(layoutManager, getHorizontalHelper(layoutManager))
        } else {
            null
        }
    }
}
