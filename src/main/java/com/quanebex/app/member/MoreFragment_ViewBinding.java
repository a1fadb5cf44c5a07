/*
 * Looks up each view the More screen's fragment uses under a root view and writes it into the
 * matching fragment field. Each lookup is required: a missing id or a view of another type throws
 * at bind time, with the field name in the message. The constructor and unbind must cover the same
 * set of fields, so adding a bound view means adding a line to both. Once unbind has cleared the
 * target reference, a second call throws.
 */
package com.quanebex.app.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;
import com.quanebex.app.widget.ActionItemView;

public final class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    // modeSwitchRow is bound as a plain View without a cast. The others are cast to SwitchCompat,
    // TextView, ActionItemView or ImageView.
    target.modeSwitchRow = Utils.findRequiredView(source, R.id.modeSwitchRow, "field 'modeSwitchRow'");
    target.modeSwitch = Utils.findRequiredViewAsType(source, R.id.modeSwitch, "field 'modeSwitch'", SwitchCompat.class);
    target.memberModeInfo = Utils.findRequiredViewAsType(source, R.id.memberModeInfo, "field 'memberModeInfo'", TextView.class);
    // The field itemDeprecationInfo is wired to the id item_deprecation_info2, so here the field
    // name and the id name differ.
    target.itemDeprecationInfo = Utils.findRequiredViewAsType(source, R.id.item_deprecation_info2, "field 'itemDeprecationInfo'", ActionItemView.class);
    target.itemPersonalInfo = Utils.findRequiredViewAsType(source, R.id.item_personal_info, "field 'itemPersonalInfo'", ActionItemView.class);
    target.itemMembershipInfo = Utils.findRequiredViewAsType(source, R.id.item_membership_info, "field 'itemMembershipInfo'", ActionItemView.class);
    target.itemVisitHistory = Utils.findRequiredViewAsType(source, R.id.item_visit_history, "field 'itemVisitHistory'", ActionItemView.class);
    // Field and id share the name member_information_desctiption exactly as written; changing one
    // without the other breaks the lookup.
    target.member_information_desctiption = Utils.findRequiredViewAsType(source, R.id.member_information_desctiption, "field 'member_information_desctiption'", TextView.class);
    target.itemMySchedule = Utils.findRequiredViewAsType(source, R.id.item_my_schedule, "field 'itemMySchedule'", ActionItemView.class);
    target.itemEvolt = Utils.findRequiredViewAsType(source, R.id.item_evolt, "field 'itemEvolt'", ActionItemView.class);
    target.itemHealthMetrics = Utils.findRequiredViewAsType(source, R.id.item_health_metrics, "field 'itemHealthMetrics'", ActionItemView.class);
    target.itemGoals = Utils.findRequiredViewAsType(source, R.id.item_goals, "field 'itemGoals'", ActionItemView.class);
    target.itemMyAnytime = Utils.findRequiredViewAsType(source, R.id.item_my_anytime, "field 'itemMyAnytime'", ActionItemView.class);
    target.itemGymLocator = Utils.findRequiredViewAsType(source, R.id.item_gym_locator, "field 'itemGymLocator'", ActionItemView.class);
    target.itemManageRelationships = Utils.findRequiredViewAsType(source, R.id.item_manage_relationships, "field 'itemManageRelationships'", ActionItemView.class);
    target.itemAbout = Utils.findRequiredViewAsType(source, R.id.item_about, "field 'itemAbout'", ActionItemView.class);
    target.itemPartnerApps = Utils.findRequiredViewAsType(source, R.id.item_partner_apps, "field 'itemPartnerApps'", ActionItemView.class);
    target.itemSupport = Utils.findRequiredViewAsType(source, R.id.item_support, "field 'itemSupport'", ActionItemView.class);
    target.itemLogout = Utils.findRequiredViewAsType(source, R.id.item_logout, "field 'itemLogout'", ActionItemView.class);
    target.reviewedByAllynt = Utils.findRequiredViewAsType(source, R.id.reviewed_by_allynt, "field 'reviewedByAllynt'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // Clearing this.target before nulling the fields makes a repeated unbind fail fast instead of
    // touching the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to views that no longer belong to
    // a live layout.
    target.modeSwitchRow = null;
    target.modeSwitch = null;
    target.memberModeInfo = null;
    target.itemDeprecationInfo = null;
    target.itemPersonalInfo = null;
    target.itemMembershipInfo = null;
    target.itemVisitHistory = null;
    target.member_information_desctiption  = null;
    target.itemMySchedule = null;
    target.itemEvolt = null;
    target.itemHealthMetrics = null;
    target.itemGoals = null;
    target.itemMyAnytime = null;
    target.itemGymLocator = null;
    target.itemManageRelationships = null;
    target.itemAbout = null;
    target.itemPartnerApps = null;
    target.itemSupport = null;
    target.itemLogout = null;
    target.reviewedByAllynt = null;
  }
}
