/*
 * Looks up the continue button and the progress status text in an inflated layout and stores them
 * on a RelinkMembershipFragment. unbind() clears both; no click listeners are attached.
 */
package com.quanebex.app.ui.login.healthy.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class RelinkMembershipFragment_ViewBinding implements Unbinder {
  private RelinkMembershipFragment target;

  @UiThread
  public RelinkMembershipFragment_ViewBinding(RelinkMembershipFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not of the stated type.
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", Button.class);
    target.progressStatus = Utils.findRequiredViewAsType(source, R.id.progress_status, "field 'progressStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    RelinkMembershipFragment target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;
    target.progressStatus = null;
  }
}
