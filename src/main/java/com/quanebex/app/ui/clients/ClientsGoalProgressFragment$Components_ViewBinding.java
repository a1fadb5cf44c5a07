/*
 * Binds the four goal bucket rows (goal met, almost there, goal progress, no activity) as
 * ActionItemView fields of ClientsGoalProgressFragment.Components, and nulls them in unbind. Any
 * missing id, or a view that is not an ActionItemView, makes the constructor throw before the
 * later fields are set.
 */
package com.quanebex.app.ui.clients;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ActionItemView;

public final class ClientsGoalProgressFragment$Components_ViewBinding implements Unbinder {
  private ClientsGoalProgressFragment.Components target;

  @UiThread
  public ClientsGoalProgressFragment$Components_ViewBinding(ClientsGoalProgressFragment.Components target, View source) {
    this.target = target;

    // The same four ids are also bound by the goals filter tab binding.
    target.goalMetItem = Utils.findRequiredViewAsType(source, R.id.goalMetItem, "field 'goalMetItem'", ActionItemView.class);
    target.almostThereItem = Utils.findRequiredViewAsType(source, R.id.almostThereItem, "field 'almostThereItem'", ActionItemView.class);
    target.goalProgressItem = Utils.findRequiredViewAsType(source, R.id.goalProgressItem, "field 'goalProgressItem'", ActionItemView.class);
    target.noActivityItem = Utils.findRequiredViewAsType(source, R.id.noActivityItem, "field 'noActivityItem'", ActionItemView.class);
  }

  @Override
  public void unbind() {
    ClientsGoalProgressFragment.Components target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goalMetItem = null;
    target.almostThereItem = null;
    target.goalProgressItem = null;
    target.noActivityItem = null;
  }
}
