/*
 * Binds the next button and email input of an inflated layout to a VerifyByEmailFragment, and
 * routes taps on the feedback view to the fragment. unbind() reverses this and may run only once.
 */
package com.quanebex.app.ui.login.healthy.account;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class VerifyByEmailFragment_ViewBinding implements Unbinder {
  private VerifyByEmailFragment target;

  private View feedbackView;

  @UiThread
  public VerifyByEmailFragment_ViewBinding(final VerifyByEmailFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has the wrong
    // type.
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next, "field 'nextButton'", Button.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", TextInputEditText.class);
    feedbackView = Utils.findRequiredView(source, R.id.feedback, "method 'onFeedbackClick$app_release'");
    // Debouncing means a fast double tap on feedback calls the handler only once.
    feedbackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyByEmailFragment target = this.target;
    // A second call throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextButton = null;
    target.emailInput = null;

    // Removing the listener drops the view's reference to the captured fragment.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
