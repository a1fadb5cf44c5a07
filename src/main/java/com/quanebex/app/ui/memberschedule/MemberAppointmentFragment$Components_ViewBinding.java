/*
 * Connects eighteen views of an appointment detail screen to a
 * MemberAppointmentFragment.Components holder. These include a toolbar, date and time texts,
 * trainer name, subtitle and image, status texts, join and cancel buttons, several containers, a
 * home club link, a description and a progress view. The constructor looks up each one in the
 * given view tree, checks its class and stores it. unbind reads target, clears it, then nulls the
 * same fields in the same order. A second unbind throws, and any field read after unbind is null.
 */
package com.quanebex.app.ui.memberschedule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

/**
 * Implements Unbinder, so its owner can release every bound view through a single unbind call.
 */
public final class MemberAppointmentFragment$Components_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind.
   */
  private MemberAppointmentFragment.Components target;

  /**
   * Annotated for the UI thread, since Android views should only be touched there.
   */
  @UiThread
  public MemberAppointmentFragment$Components_ViewBinding(MemberAppointmentFragment.Components target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is of another class, and the quoted
    // field name appears in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", TextView.class);
    // Several fields differ from their ids, such as timeSpanView from time_span_view and
    // statusTextView from appointment_status.
    target.timeSpanView = Utils.findRequiredViewAsType(source, R.id.time_span_view, "field 'timeSpanView'", TextView.class);
    target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerName'", TextView.class);
    target.trainerSubTitleView = Utils.findRequiredViewAsType(source, R.id.trainer_subtitle_view, "field 'trainerSubTitleView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.appointment_status, "field 'statusTextView'", TextView.class);
    target.statusDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.status_description, "field 'statusDescriptionTextView'", TextView.class);
    target.trainerView = Utils.findRequiredViewAsType(source, R.id.trainer_view, "field 'trainerView'", ImageView.class);
    // buttonsContainer, confirmContainer, descriptionViewGroup and bottomPanelProgress are typed
    // only as View, so any view class passes the check.
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttons_container, "field 'buttonsContainer'", View.class);
    target.joinAppointmentButton = Utils.findRequiredViewAsType(source, R.id.join_button, "field 'joinAppointmentButton'", Button.class);
    target.cancelAppointmentButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelAppointmentButton'", Button.class);
    target.confirmContainer = Utils.findRequiredViewAsType(source, R.id.confirm_container, "field 'confirmContainer'", View.class);
    // infoContainer must be a LinearLayout and warningContainer below a ViewGroup, so changing
    // their layout type needs a matching change here.
    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'infoContainer'", LinearLayout.class);
    target.homeClubLink = Utils.findRequiredViewAsType(source, R.id.home_club_link, "field 'homeClubLink'", TextView.class);
    target.descriptionViewGroup = Utils.findRequiredViewAsType(source, R.id.description_view_group, "field 'descriptionViewGroup'", View.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
    target.warningContainer = Utils.findRequiredViewAsType(source, R.id.warning_container, "field 'warningContainer'", ViewGroup.class);
    target.bottomPanelProgress = Utils.findRequiredViewAsType(source, R.id.bottom_panel_progress, "field 'bottomPanelProgress'", View.class);
  }

  @Override
  public void unbind() {
    MemberAppointmentFragment.Components target = this.target;
    // The first unbind sets target to null below, so a later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dateView = null;
    target.timeSpanView = null;
    target.trainerName = null;
    target.trainerSubTitleView = null;
    target.statusTextView = null;
    target.statusDescriptionTextView = null;
    target.trainerView = null;
    target.buttonsContainer = null;
    target.joinAppointmentButton = null;
    target.cancelAppointmentButton = null;
    target.confirmContainer = null;
    target.infoContainer = null;
    target.homeClubLink = null;
    target.descriptionViewGroup = null;
    target.descriptionTextView = null;
    target.warningContainer = null;
    target.bottomPanelProgress = null;
  }
}
