/*
 * Adapts a Fragment to the snappable view interface: touches go to a child view picked by the
 * selector, while offset and size act on the fragment's root view.
 */
package com.quanebex.app.widget

import android.view.View

import androidx.fragment.app.Fragment

import com.quanebex.app.utils.ui.touch.RowSwipeSnappingTouchListener

/**
 * Implementation of [RowSwipeSnappingTouchListener.SnappableView] using Fragment to identify it
 *
 */
class FragmentSnappableView(private val fragment: Fragment, private val grippyComponentSelector: (Fragment) -> View) : RowSwipeSnappingTouchListener.SnappableView {

	override fun setTouchListener(listener: View.OnTouchListener?) {
		grippyComponentSelector(fragment).setOnTouchListener(listener)
	}

	override fun setOffset(offset: Float) {
		// With no view yet there is nothing to move; otherwise a zero-duration animation sets
		// translationY at once.
		if(fragment.view == null) {
			return
		}
		fragment.view!!.apply {
			animate()
				.translationY(offset)
				.setDuration(0)
				.start()
		}
	}

	override fun getSize(): Int {
		// Reports 0 while the fragment has no view.
		return fragment.view?.height ?: 0
	}

}
