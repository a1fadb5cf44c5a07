/*
 * Dismisses the snackbar the provider returns when the fragment's view is destroyed, or does
 * nothing if the provider returns null.
 */
package com.quanebex.app.ui.framework

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

class SnackbarBehavior(
  private val snackbarProvider: () -> Snackbar?
) : BehaviorFragment.Behavior {
  override fun onDestroyView(fragment: Fragment) {
    super.onDestroyView(fragment)
    snackbarProvider()?.dismiss()
  }
}
