/*
 * Fills an AppInvitationFragment.Components holder with a greeting TextView and accept and reject
 * buttons found in a view tree. unbind drops those references again and throws if it is called
 * twice.
 */
package com.quanebex.app.ui.login.healthy;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quanebex.app.R;

/**
 * Binds the views of AppInvitationFragment.Components; unbind nulls the fields.
 */
public final class AppInvitationFragment$Components_ViewBinding implements Unbinder {
  private AppInvitationFragment.Components target;

  @UiThread
  public AppInvitationFragment$Components_ViewBinding(AppInvitationFragment.Components target, View source) {
    this.target = target;

    // A missing id or wrong view class raises an exception naming the field.
    target.greeting = Utils.findRequiredViewAsType(source, R.id.greeting, "field 'greeting'", TextView.class);
    target.acceptButton = Utils.findRequiredView(source, R.id.acceptButton, "field 'acceptButton'");
    target.rejectButton = Utils.findRequiredView(source, R.id.rejectButton, "field 'rejectButton'");
  }

  @Override
  public void unbind() {
    AppInvitationFragment.Components target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.greeting = null;
    target.acceptButton = null;
    target.rejectButton = null;
  }
}
