/*
 * Binds a greeting text and reject and accept buttons from a view tree into an
 * OnBoardInvitationFragment.Components holder. unbind later clears the holder reference and each
 * field, and it works only once.
 */
package com.quanebex.app.ui.login;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quanebex.app.R;

/**
 * Binds the views of OnBoardInvitationFragment.Components; unbind nulls the fields.
 */
public final class OnBoardInvitationFragment$Components_ViewBinding implements Unbinder {
  private OnBoardInvitationFragment.Components target;

  @UiThread
  public OnBoardInvitationFragment$Components_ViewBinding(OnBoardInvitationFragment.Components target, View source) {
    this.target = target;

    // The lookup throws if greeting is missing or is not a TextView.
    target.greeting = Utils.findRequiredViewAsType(source, R.id.greeting, "field 'greeting'", TextView.class);
    target.rejectButton = Utils.findRequiredView(source, R.id.rejectButton, "field 'rejectButton'");
    target.acceptButton = Utils.findRequiredView(source, R.id.acceptButton, "field 'acceptButton'");
  }

  @Override
  public void unbind() {
    OnBoardInvitationFragment.Components target = this.target;
    // A repeat unbind reaches this line with target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.greeting = null;
    target.rejectButton = null;
    target.acceptButton = null;
  }
}
