/*
 * Inflates one transition resource and sets it as both the shared element enter and return
 * transition of a fragment, and takes the plain enter transition from a provider. onCreate has to
 * run before onViewCreated, because it records whether the fragment implements
 * PostponedTransition. Fragments that do implement it get their enter transition postponed.
 */
package com.quanebex.app.ui.framework

import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.View
import androidx.annotation.TransitionRes
import androidx.fragment.app.Fragment
import com.quanebex.app.utils.kotlin.requiredContext

class SharedElementTransitionBehavior(
  @TransitionRes
  private var transitionResId: Int,
  private var enterTransitionProvider: () -> Transition
) : BehaviorFragment.Behavior {
  interface PostponedTransition

  /**
   * Stays null for fragments without the marker, and then nothing is postponed.
   */
  private var postponedTransition: PostponedTransition? = null

  override fun onViewCreated(
    fragment: Fragment,
    view: View?,
    savedInstanceState: Bundle?
  ) {
    // Postponing only when there is no saved state means a recreated fragment shows at once. On a
    // fresh creation the fragment itself must start the postponed transition.
    if (postponedTransition != null && savedInstanceState == null) {
      fragment.postponeEnterTransition()
    }
  }

  override fun onCreate(fragment: Fragment, savedInstanceState: Bundle?) {
    postponedTransition = fragment as? PostponedTransition
    fragment.sharedElementEnterTransition = TransitionInflater.from(
        fragment.requiredContext()).inflateTransition(transitionResId)
        .also {
          fragment.sharedElementReturnTransition = it
        }
    // The provider is called on every onCreate, so each creation gets whatever the provider
    // returns then.
    fragment.enterTransition = enterTransitionProvider()
  }
}
