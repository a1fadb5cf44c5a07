/*
 * Lets a dialog be dismissed by sliding. Once the view exists, it attaches a slide-to-dismiss
 * adapter and dismisses the dialog when a slide ends in the EXPANDED state.
 */
package com.quanebex.app.ui.framework

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.quanebex.app.utils.ui.touch.RowSwipeSnappingTouchListener
import com.quanebex.app.widget.SlideToDismissFragmentAdapter

class SlideToDismissDialogBehavior(
  private val toolbarProvider: () -> Toolbar
) : BehaviorDialogFragment.DialogBehavior {

  override fun onViewCreated(fragment: Fragment, view: View?,
      savedInstanceState: Bundle?) {
    super.onViewCreated(fragment, view, savedInstanceState)
    // Wrapping the provider in a lambda means the toolbar is fetched only when the adapter invokes
    // it.
    SlideToDismissFragmentAdapter.attach(fragment,
        { toolbarProvider() }, onDismissed = {
      if (it == RowSwipeSnappingTouchListener.State.EXPANDED) {
        // Callbacks that arrive while the fragment is not resumed, or for a fragment that is not a
        // DialogFragment, are ignored.
        if (fragment.isResumed && fragment is DialogFragment) {
          fragment.dismiss()
        }
      }
    })
  }
}
