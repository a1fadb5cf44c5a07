/*
 * Binds three coach Buttons, three ActionItemViews and a progress view into a
 * MemberDetailsFragment.Components holder. The constructor finds and type-checks each view. unbind
 * clears target and then the seven fields, and it may run only once.
 */
package com.quanebex.app.ui.relationships;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ActionItemView;

public final class MemberDetailsFragment$Components_ViewBinding implements Unbinder {
  private MemberDetailsFragment.Components target;

  @UiThread
  public MemberDetailsFragment$Components_ViewBinding(MemberDetailsFragment.Components target, View source) {
    this.target = target;

    // The change, add and remove coach controls must each be a Button or the lookup throws.
    target.changeCoachButton = Utils.findRequiredViewAsType(source, R.id.change_coach_button, "field 'changeCoachButton'", Button.class);
    target.addCoachButton = Utils.findRequiredViewAsType(source, R.id.add_coach_button, "field 'addCoachButton'", Button.class);
    target.removeCoachButton = Utils.findRequiredViewAsType(source, R.id.remove_coach_button, "field 'removeCoachButton'", Button.class);
    // The keyfob, gym visits and coach rows must be ActionItemView instances.
    target.keyfobInfoView = Utils.findRequiredViewAsType(source, R.id.keyfob_info_view, "field 'keyfobInfoView'", ActionItemView.class);
    target.gymVisitsInfoView = Utils.findRequiredViewAsType(source, R.id.gym_visits_info_view, "field 'gymVisitsInfoView'", ActionItemView.class);
    target.coachInfoView = Utils.findRequiredViewAsType(source, R.id.coach_info_view, "field 'coachInfoView'", ActionItemView.class);
    // progress comes from the progress_bar id and is kept as a plain View.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress'", View.class);
  }

  @Override
  public void unbind() {
    MemberDetailsFragment.Components target = this.target;
    // The first unbind nulls target below, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeCoachButton = null;
    target.addCoachButton = null;
    target.removeCoachButton = null;
    target.keyfobInfoView = null;
    target.gymVisitsInfoView = null;
    target.coachInfoView = null;
    target.progress = null;
  }
}
