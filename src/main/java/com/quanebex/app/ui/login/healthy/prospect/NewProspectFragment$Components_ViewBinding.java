/*
 * Finds two Buttons in a view tree and assigns them to a NewProspectFragment.Components holder,
 * and unbind removes both references. unbind can run once.
 */
package com.quanebex.app.ui.login.healthy.prospect;

import android.view.View;
import android.widget.Button;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quanebex.app.R;

/**
 * Binds the views of NewProspectFragment.Components; unbind nulls the fields.
 */
public final class NewProspectFragment$Components_ViewBinding implements Unbinder {
  private NewProspectFragment.Components target;

  @UiThread
  public NewProspectFragment$Components_ViewBinding(NewProspectFragment.Components target, View source) {
    this.target = target;

    // Each button must exist under its id and be a Button, or construction throws.
    target.areYouMemberButton = Utils.findRequiredViewAsType(source, R.id.areYouMemberButton, "field 'areYouMemberButton'", Button.class);
    target.nonMemberJoinButton = Utils.findRequiredViewAsType(source, R.id.nonMemberJoinButton, "field 'nonMemberJoinButton'", Button.class);
  }

  @Override
  public void unbind() {
    NewProspectFragment.Components target = this.target;
    // This is the one-shot guard; a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areYouMemberButton = null;
    target.nonMemberJoinButton = null;
  }
}
