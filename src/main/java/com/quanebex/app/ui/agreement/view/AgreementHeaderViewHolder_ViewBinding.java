/*
 * Finds the TextView with id header in source and assigns it to AgreementHeaderViewHolder.header.
 * unbind() nulls the field and throws if it is called a second time.
 */
package com.quanebex.app.ui.agreement.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class AgreementHeaderViewHolder_ViewBinding implements Unbinder {
  private AgreementHeaderViewHolder target;

  @UiThread
  public AgreementHeaderViewHolder_ViewBinding(AgreementHeaderViewHolder target, View source) {
    this.target = target;

    // Throws when source lacks this id or the view is not a TextView.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreementHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
