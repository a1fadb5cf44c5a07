/*
 * Binds AgreementContractViewHolder.contractView to the ActionItemView with id
 * as_contract_pdf_view inside source, and clears it again in unbind(), which works once per
 * binding.
 */
package com.quanebex.app.ui.agreement.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ActionItemView;

public final class AgreementContractViewHolder_ViewBinding implements Unbinder {
  private AgreementContractViewHolder target;

  @UiThread
  public AgreementContractViewHolder_ViewBinding(AgreementContractViewHolder target, View source) {
    this.target = target;

    // Fails with an exception if source has no view with this id or that view is not an
    // ActionItemView.
    target.contractView = Utils.findRequiredViewAsType(source, R.id.as_contract_pdf_view, "field 'contractView'", ActionItemView.class);
  }

  @Override
  public void unbind() {
    AgreementContractViewHolder target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contractView = null;
  }
}
