/*
 * Fills the three view fields of a ManageDigitalKeyFragment.Components holder from an inflated
 * layout and nulls them again on unbind; it sets no listeners.
 */
package com.quanebex.app.ui.digitalkey;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class ManageDigitalKeyFragment$Components_ViewBinding implements Unbinder {
  private ManageDigitalKeyFragment.Components target;

  @UiThread
  public ManageDigitalKeyFragment$Components_ViewBinding(ManageDigitalKeyFragment.Components target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or has the wrong class, so
    // construction never leaves a required field null.
    target.googlePayBtn = Utils.findRequiredViewAsType(source, R.id.google_pay_btn, "field 'googlePayBtn'", ImageButton.class);
    target.instructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'", View.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageDigitalKeyFragment.Components target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.googlePayBtn = null;
    target.instructions = null;
    target.headerText = null;
  }
}
