/*
 * Connects a LinkMembershipByKeyfobFragment to its layout. It assigns the two text inputs, the
 * submit button and the current-keyfob label, and sends submit taps to onSubmit. unbind undoes all
 * of this once and leaves the binding unusable afterwards.
 */
package com.quanebex.app.ui.linkmembership;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class LinkMembershipByKeyfobFragment_ViewBinding implements Unbinder {
  private LinkMembershipByKeyfobFragment target;

  /**
   * Holds its own reference to the submit button, so unbind can still detach the listener after
   * the fragment's submitButton field has been nulled.
   */
  private View submitButtonView;

  @UiThread
  public LinkMembershipByKeyfobFragment_ViewBinding(
      final LinkMembershipByKeyfobFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, so the layout must contain all four views.
    target.keyfobInput = Utils.findRequiredViewAsType(source, R.id.keyfobInput, "field 'keyfobInput'", EditText.class);
    target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.lastNameInput, "field 'lastNameInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmit'");
    target.submitButton = view;
    submitButtonView = view;
    // The debouncing listener suppresses taps that arrive in quick succession, so a fast double
    // tap calls onSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    target.currentKeyfobView = Utils.findRequiredViewAsType(source, R.id.currentKeyfobView, "field 'currentKeyfobView'", TextView.class);
  }

  @Override
  public void unbind() {
    LinkMembershipByKeyfobFragment target = this.target;
    // The target is read into a local and cleared first. A second unbind then throws instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyfobInput = null;
    target.lastNameInput = null;
    target.submitButton = null;
    target.currentKeyfobView = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
