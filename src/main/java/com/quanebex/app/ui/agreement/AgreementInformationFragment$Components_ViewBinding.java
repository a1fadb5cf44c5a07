/*
 * Fills a Components holder for the agreement information screen with nine views found in source:
 * six ActionItemView rows, two text views and a progress bar. unbind sets all nine back to null.
 */
package com.quanebex.app.ui.agreement;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ActionItemView;

public final class AgreementInformationFragment$Components_ViewBinding implements Unbinder {
  private AgreementInformationFragment.Components target;

  @UiThread
  public AgreementInformationFragment$Components_ViewBinding(AgreementInformationFragment.Components target, View source) {
    // The holder is remembered so unbind can reach it later. If the same holder were bound twice
    // without unbinding, the first binding's unbind would clear views set by the second.
    this.target = target;

    target.membershipStatusView = Utils.findRequiredViewAsType(source, R.id.membership_status_view, "field 'membershipStatusView'", ActionItemView.class);
    target.homeClubView = Utils.findRequiredViewAsType(source, R.id.home_club_view, "field 'homeClubView'", ActionItemView.class);
    target.digitalKeyView = Utils.findRequiredViewAsType(source, R.id.digital_key_view, "field 'digitalKeyView'", ActionItemView.class);
    target.agreementView = Utils.findRequiredViewAsType(source, R.id.agreement_view, "field 'agreementView'", ActionItemView.class);
    target.paymentMethodView = Utils.findRequiredViewAsType(source, R.id.payment_method_view, "field 'paymentMethodView'", ActionItemView.class);
    target.contractInfoView = Utils.findRequiredViewAsType(source, R.id.contract_info_view, "field 'contractInfoView'", ActionItemView.class);
    // The keyfob and relink entries are looked up as plain TextViews, unlike the ActionItemView
    // rows above, so the layout must declare them with a compatible type.
    target.keyfobInfoView = Utils.findRequiredViewAsType(source, R.id.keyfob_info_view, "field 'keyfobInfoView'", TextView.class);
    target.relinkView = Utils.findRequiredViewAsType(source, R.id.relink_view, "field 'relinkView'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AgreementInformationFragment.Components target = this.target;
    // After unbind the holder's fields are null, so code using it must not touch them once the
    // view is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.membershipStatusView = null;
    target.homeClubView = null;
    target.digitalKeyView = null;
    target.agreementView = null;
    target.paymentMethodView = null;
    target.contractInfoView = null;
    target.keyfobInfoView = null;
    target.relinkView = null;
    target.progress = null;
  }
}
