/*
 * Feeds instance state to lambdas supplied by the caller: restore runs when the fragment's view is
 * created, and save runs when the fragment saves its state.
 */
package com.quanebex.app.ui.framework

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

class SavedInstanceStateBehavior(
    private val onRestoreState: (inState: Bundle) -> Unit,
    private val onSaveState: (outState: Bundle) -> Unit
) : BehaviorFragment.Behavior {
  override fun onViewCreated(fragment: Fragment, view: View?,
      savedInstanceState: Bundle?) {
    super.onViewCreated(fragment, view, savedInstanceState)
    // With a null bundle, as on a first creation, restore is not called at all.
    savedInstanceState?.let(onRestoreState)
  }

  override fun onSaveInstanceState(fragment: Fragment, outState: Bundle?) {
    super.onSaveInstanceState(fragment, outState)
    outState?.let(onSaveState)
  }
}
