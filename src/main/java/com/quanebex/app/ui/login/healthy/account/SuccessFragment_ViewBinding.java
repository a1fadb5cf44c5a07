/*
 * Sends taps on the continue button of an inflated layout to the SuccessFragment's continue
 * handler, and removes that listener in unbind(). No fields of the fragment are set.
 */
package com.quanebex.app.ui.login.healthy.account;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class SuccessFragment_ViewBinding implements Unbinder {
  private SuccessFragment target;

  private View continueView;

  @UiThread
  public SuccessFragment_ViewBinding(final SuccessFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no view with this id.
    continueView = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueClick$app_release'");
    // The debouncing listener lets a quick double tap run the handler only once.
    continueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled by the first call, so calling unbind() again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener releases the fragment, which the anonymous class captured.
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
