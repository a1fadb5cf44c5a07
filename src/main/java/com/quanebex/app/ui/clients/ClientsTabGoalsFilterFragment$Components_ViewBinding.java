/*
 * Binds the twelve ActionItemView rows of the goals filter tab into
 * ClientsTabGoalsFilterFragment.Components and nulls them in unbind. By id, the rows form three
 * groups: client scope (all clients, client groups, met all week), four goal buckets, and five
 * metric rows (steps, miles, active minutes, calories, gym visits). Every lookup is required, so
 * the layout must contain all twelve ids as ActionItemView views.
 */
package com.quanebex.app.ui.clients;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ActionItemView;

public final class ClientsTabGoalsFilterFragment$Components_ViewBinding implements Unbinder {
  private ClientsTabGoalsFilterFragment.Components target;

  @UiThread
  public ClientsTabGoalsFilterFragment$Components_ViewBinding(ClientsTabGoalsFilterFragment.Components target, View source) {
    this.target = target;

    // Lookups run in order and each one can throw; a missing id leaves the fields before it set
    // and the fields after it unset.
    target.allClientsItem = Utils.findRequiredViewAsType(source, R.id.allClientsItem, "field 'allClientsItem'", ActionItemView.class);
    target.clientGroupsItem = Utils.findRequiredViewAsType(source, R.id.clientGroupsItem, "field 'clientGroupsItem'", ActionItemView.class);
    target.metAllWeekItem = Utils.findRequiredViewAsType(source, R.id.metAllWeekItem, "field 'metAllWeekItem'", ActionItemView.class);
    // These four goal bucket ids match the ones bound for ClientsGoalProgressFragment.
    target.goalMetItem = Utils.findRequiredViewAsType(source, R.id.goalMetItem, "field 'goalMetItem'", ActionItemView.class);
    target.almostThereItem = Utils.findRequiredViewAsType(source, R.id.almostThereItem, "field 'almostThereItem'", ActionItemView.class);
    target.goalProgressItem = Utils.findRequiredViewAsType(source, R.id.goalProgressItem, "field 'goalProgressItem'", ActionItemView.class);
    target.noActivityItem = Utils.findRequiredViewAsType(source, R.id.noActivityItem, "field 'noActivityItem'", ActionItemView.class);
    // The five metric rows follow the goal buckets.
    target.stepsTakenItem = Utils.findRequiredViewAsType(source, R.id.stepsTakenItem, "field 'stepsTakenItem'", ActionItemView.class);
    target.milesMovedItem = Utils.findRequiredViewAsType(source, R.id.milesMovedItem, "field 'milesMovedItem'", ActionItemView.class);
    target.activeMinutesItem = Utils.findRequiredViewAsType(source, R.id.activeMinutesItem, "field 'activeMinutesItem'", ActionItemView.class);
    target.caloriesBurnedItem = Utils.findRequiredViewAsType(source, R.id.caloriesBurnedItem, "field 'caloriesBurnedItem'", ActionItemView.class);
    target.gymVisitsItem = Utils.findRequiredViewAsType(source, R.id.gymVisitsItem, "field 'gymVisitsItem'", ActionItemView.class);
  }

  @Override
  public void unbind() {
    ClientsTabGoalsFilterFragment.Components target = this.target;
    // Throws if unbind already ran, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allClientsItem = null;
    target.clientGroupsItem = null;
    target.metAllWeekItem = null;
    target.goalMetItem = null;
    target.almostThereItem = null;
    target.goalProgressItem = null;
    target.noActivityItem = null;
    target.stepsTakenItem = null;
    target.milesMovedItem = null;
    target.activeMinutesItem = null;
    target.caloriesBurnedItem = null;
    target.gymVisitsItem = null;
  }
}
