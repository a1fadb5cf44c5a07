/*
 * Binds the text-me and call-me buttons of an inflated layout to a VerifyTextOrCallFragment, and
 * routes taps on the feedback view to the fragment. unbind() reverses this and may be called once.
 */
package com.quanebex.app.ui.login.healthy.account;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class VerifyTextOrCallFragment_ViewBinding implements Unbinder {
  private VerifyTextOrCallFragment target;

  private View feedbackView;

  @UiThread
  public VerifyTextOrCallFragment_ViewBinding(final VerifyTextOrCallFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not a Button.
    target.textMe = Utils.findRequiredViewAsType(source, R.id.text_me, "field 'textMe'", Button.class);
    target.callMe = Utils.findRequiredViewAsType(source, R.id.call_me, "field 'callMe'", Button.class);
    feedbackView = Utils.findRequiredView(source, R.id.feedback, "method 'onFeedbackClick$app_release'");
    // Debouncing stops a fast double tap from calling the feedback handler twice.
    feedbackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyTextOrCallFragment target = this.target;
    // target is nulled on the first call, so a repeated unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMe = null;
    target.callMe = null;

    // Removing the listener releases the fragment, which the anonymous class captured.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
