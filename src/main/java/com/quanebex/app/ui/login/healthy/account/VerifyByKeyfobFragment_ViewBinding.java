/*
 * Binds the keyfob input field and three tap targets (locate number, next and feedback) of an
 * inflated layout to a VerifyByKeyfobFragment. Each target calls its own handler on the fragment,
 * and unbind() clears the field and all three listeners.
 */
package com.quanebex.app.ui.login.healthy.account;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class VerifyByKeyfobFragment_ViewBinding implements Unbinder {
  private VerifyByKeyfobFragment target;

  private View locateKeyfobNumberView;

  private View nextView;

  private View feedbackView;

  @UiThread
  public VerifyByKeyfobFragment_ViewBinding(final VerifyByKeyfobFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not a TextInputEditText.
    target.keyfobInput = Utils.findRequiredViewAsType(source, R.id.keyfob_input, "field 'keyfobInput'", TextInputEditText.class);
    locateKeyfobNumberView = Utils.findRequiredView(source, R.id.locate_keyfob_number, "method 'OnLocatingKeyfobNumberClick$app_release'");
    // The debounce flag is shared by every DebouncingOnClickListener. A tap on one of these three
    // views therefore also blocks a tap on another until the re-enable posted by the first tap
    // runs.
    locateKeyfobNumberView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnLocatingKeyfobNumberClick$app_release();
      }
    });
    nextView = Utils.findRequiredView(source, R.id.next, "method 'onNextClick$app_release'");
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick$app_release();
      }
    });
    feedbackView = Utils.findRequiredView(source, R.id.feedback, "method 'onFeedbackClick$app_release'");
    feedbackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyByKeyfobFragment target = this.target;
    // Calling unbind() twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyfobInput = null;

    // Each of the three views keeps a listener that captured the fragment, so all three are
    // cleared to release it.
    locateKeyfobNumberView.setOnClickListener(null);
    locateKeyfobNumberView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
