/*
 * Lets a fragment's view be dragged vertically to dismiss it. The view is wrapped in a
 * FragmentSnappableView and handled by the row swipe-snapping touch logic. attach creates the
 * listener and passes each State it reports on to onDismissed. init sets the expand and snap-open
 * ratios and lifts the view with elevation.
 */
package com.quanebex.app.widget

import android.view.View

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.quanebex.app.utils.kotlin.dpToPx
import com.quanebex.app.utils.ui.touch.RowSwipeSnappingTouchListener

class SlideToDismissFragmentAdapter(
    fragment: Fragment,
    grippyComponentSelector: (Fragment) -> View
) : RowSwipeSnappingTouchListener(FragmentSnappableView(fragment, grippyComponentSelector), RowSwipeSnappingTouchListener.Orientation.VERTICAL) {

  companion object {
    fun attach(
        fragment: Fragment,
        grippyComponentSelector: (Fragment) -> View,
        onDismissed: (State) -> Unit) {

      val listener = SlideToDismissFragmentAdapter(fragment, grippyComponentSelector)
      listener.addListener { existingState ->
        onDismissed(existingState)
      }
    }
  }

  init {
    expandRatio = 1f
    snapOpenRatio = 0.5f
    // The fragment's view must already exist when this is constructed, or the !! throws. The
    // elevation is 6dp converted to pixels.
    ViewCompat.setElevation(fragment.view!!, fragment.view!!.dpToPx(6).toFloat())
  }
}
