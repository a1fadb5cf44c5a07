/*
 * Finds the three text inputs and the submit view of the email form, stores them on the fragment,
 * and routes submit clicks to onSubmit(). unbind() clears the four fields and detaches the
 * listener.
 */
package com.quanebex.app.ui.linkmembership;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class LinkMembershipByEmailFragment_ViewBinding implements Unbinder {
  private LinkMembershipByEmailFragment target;

  private View submitButtonView;

  @UiThread
  public LinkMembershipByEmailFragment_ViewBinding(final LinkMembershipByEmailFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an EditText, throws IllegalStateException here before
    // any later lookup runs.
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", EditText.class);
    target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.first_name_input, "field 'firstNameInput'", EditText.class);
    target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.last_name_input, "field 'lastNameInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submitButton' and method 'onSubmit'");
    target.submitButton = view;
    // A second reference is kept so unbind() can still detach the listener after the fragment's
    // submitButton field has been set to null.
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    LinkMembershipByEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
    target.firstNameInput = null;
    target.lastNameInput = null;
    target.submitButton = null;

    // This is reached only after the null check, so calling unbind() twice throws
    // IllegalStateException instead of a NullPointerException here.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
