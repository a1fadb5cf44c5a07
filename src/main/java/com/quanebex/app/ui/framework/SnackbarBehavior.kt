package com.quanebex.app.ui.framework

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

class SnackbarBehavior(
  private val snackbarProvider: () -> Snackbar?
) : BehaviorFragment.Behavior {
  override fun onDestroyView2(fragment: Fragment) {
    super.onDestroyView2(fragment)
    // The provider may return null; a showing snackbar is dismissed with the view.
    snackbarProvider()?.dismiss()
  }
}
