/*
 * Wires the nine view fields of VerifyNameOrDobFragment.Components to the views of an inflated
 * layout, and clears them again on unbind. The constructor must be given a view that already holds
 * every id used below; each lookup fails at once if an id is absent or the view has another type,
 * so a layout change shows up at bind time rather than as a later null field.
 */
package com.quanebex.app.ui.login.healthy.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * ButterKnife finds this binding by the binary name of VerifyNameOrDobFragment.Components plus
 * "_ViewBinding".
 */
public final class VerifyNameOrDobFragment$Components_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind then finds null and throws.
   */
  private VerifyNameOrDobFragment.Components target;

  @UiThread
  public VerifyNameOrDobFragment$Components_ViewBinding(VerifyNameOrDobFragment.Components target, View view) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from view or
    // the view found is not of the given class, so the layout and these field types must change
    // together.
    target.membershipFound = Utils.findRequiredViewAsType(view, R.id.membership_found, "field 'membershipFound'", TextView.class);
    target.instructions = Utils.findRequiredViewAsType(view, R.id.instructions, "field 'instructions'", TextView.class);
    target.keyfobInputLayout = Utils.findRequiredViewAsType(view, R.id.keyfob_input_layout, "field 'keyfobInputLayout'", TextInputLayout.class);
    target.keyfobInput = Utils.findRequiredViewAsType(view, R.id.keyfob_input, "field 'keyfobInput'", EditText.class);
    target.lastNameInput = Utils.findRequiredViewAsType(view, R.id.last_name_input, "field 'lastNameInput'", EditText.class);
    target.dobInputLayout = Utils.findRequiredViewAsType(view, R.id.dob_input_layout, "field 'dobInputLayout'", TextInputLayout.class);
    target.dobInput = Utils.findRequiredViewAsType(view, R.id.dob_input, "field 'dobInput'", AppCompatAutoCompleteTextView.class);
    target.nextButton = Utils.findRequiredViewAsType(view, R.id.next_button, "field 'nextButton'", Button.class);
    target.feedbackAndSupport = Utils.findRequiredViewAsType(view, R.id.feedback_and_support, "field 'feedbackAndSupport'", Button.class);
  }

  @Override
  public void unbind() {
    VerifyNameOrDobFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the Components fields are set to null, so code that reads them after unbind gets
    // null rather than views of a layout that is gone.
    this.target = null;

    target.membershipFound = null;
    target.instructions = null;
    target.keyfobInputLayout = null;
    target.keyfobInput = null;
    target.lastNameInput = null;
    target.dobInputLayout = null;
    target.dobInput = null;
    target.nextButton = null;
    target.feedbackAndSupport = null;
  }
}
