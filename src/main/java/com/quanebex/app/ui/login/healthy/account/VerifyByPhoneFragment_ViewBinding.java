/*
 * Binds a country code picker, a phone number field and an input layout to a
 * VerifyByPhoneFragment, and routes taps on the next and feedback views to the fragment. unbind()
 * clears the fields and both listeners.
 */
package com.quanebex.app.ui.login.healthy.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.hbb20.CountryCodePicker;

public final class VerifyByPhoneFragment_ViewBinding implements Unbinder {
  private VerifyByPhoneFragment target;

  private View nextView;

  private View feedbackView;

  @UiThread
  public VerifyByPhoneFragment_ViewBinding(final VerifyByPhoneFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view cannot be cast
    // to the stated type.
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.country_code_picker, "field 'countryCodePicker'", CountryCodePicker.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    // The field accepts any ViewGroup, so the layout may use any container type for this id.
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", ViewGroup.class);
    nextView = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
    // The debounce flag is shared with every other DebouncingOnClickListener. A tap on next right
    // after a tap on feedback can be dropped.
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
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
    VerifyByPhoneFragment target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCodePicker = null;
    target.phoneNumber = null;
    target.inputLayout = null;

    // Both listeners captured the fragment, so each one is removed before its view is dropped.
    nextView.setOnClickListener(null);
    nextView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
