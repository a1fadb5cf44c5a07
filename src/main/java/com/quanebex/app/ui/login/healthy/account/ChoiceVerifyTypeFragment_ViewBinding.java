/*
 * Wires four click targets in a ChoiceVerifyTypeFragment's view tree to the fragment's handler
 * methods and removes them on unbind. No view is stored in the fragment. The binding keeps each
 * clicked view in its own field only so unbind can clear its listener. Construction comes first,
 * and unbind may run only once.
 */
package com.quanebex.app.ui.login.healthy.account;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class ChoiceVerifyTypeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives clicks; null after unbind, which makes a second unbind throw.
   */
  private ChoiceVerifyTypeFragment target;

  private View createAccountByPhoneClickView;

  private View createAccountByEmailClickView;

  private View createAccountByKeyfobClickView;

  private View feedbackClickView;

  @UiThread
  public ChoiceVerifyTypeFragment_ViewBinding(final ChoiceVerifyTypeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this method if the layout has no view with
    // this id, so a missing view surfaces at bind time rather than on tap.
    view = Utils.findRequiredView(source, R.id.createAccountByPhoneView, "method 'onCreateAccountByPhoneClick$app_release'");
    createAccountByPhoneClickView = view;
    // The debouncing listener filters rapid repeat taps, so one burst of taps starts a single
    // flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreateAccountByPhoneClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.createAccountByEmailView, "method 'onCreateAccountByEmailClick$app_release'");
    createAccountByEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreateAccountByEmailClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.createAccountByKeyfobView, "method 'onCreateAccountByKeyfobClick$app_release'");
    createAccountByKeyfobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreateAccountByKeyfobClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackView, "method 'onFeedbackClick$app_release'");
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFeedbackClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceVerifyTypeFragment target = this.target;
    // A second unbind throws instead of touching the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the anonymous class that captured the fragment.
    createAccountByPhoneClickView.setOnClickListener(null);
    createAccountByPhoneClickView = null;
    createAccountByEmailClickView.setOnClickListener(null);
    createAccountByEmailClickView = null;
    createAccountByKeyfobClickView.setOnClickListener(null);
    createAccountByKeyfobClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
  }
}
