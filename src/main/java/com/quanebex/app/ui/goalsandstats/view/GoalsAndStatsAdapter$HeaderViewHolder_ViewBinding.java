/*
 * Binds the header row of GoalsAndStatsAdapter: a week streak view and its title, and a
 * device-selection area with text, a buttons panel, and accept and decline buttons. The two
 * buttons' clicks go to the holder's two handlers. The accept button is both a field and a click
 * target, while decline is only a click target. The binding keeps both button views so that unbind
 * can remove the listeners it set.
 */
package com.quanebex.app.ui.goalsandstats.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.WeekStreakView;

public final class GoalsAndStatsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private GoalsAndStatsAdapter.HeaderViewHolder target;

  private View acceptButtonView;

  private View declineButtonView;

  @UiThread
  public GoalsAndStatsAdapter$HeaderViewHolder_ViewBinding(final GoalsAndStatsAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // view is reused for the two button lookups so each result can be stored and given a listener.
    View view;
    target.streakView = Utils.findRequiredViewAsType(source, R.id.streak_view, "field 'streakView'", WeekStreakView.class);
    target.streakViewTitle = Utils.findRequiredViewAsType(source, R.id.streak_view_title, "field 'streakViewTitle'", TextView.class);
    target.selectDevicesContainer = Utils.findRequiredViewAsType(source, R.id.select_devices_container, "field 'selectDevicesContainer'", View.class);
    target.selectDeviceText = Utils.findRequiredViewAsType(source, R.id.select_device_text, "field 'selectDeviceText'", TextView.class);
    target.selectDeviceButtonsPanel = Utils.findRequiredViewAsType(source, R.id.select_device_buttons_panel, "field 'selectDeviceButtonsPanel'", View.class);
    // One lookup serves both the field and the handler. findRequiredView checks presence, then
    // castView checks that the view is a Button, and either throws IllegalStateException on
    // failure.
    view = Utils.findRequiredView(source, R.id.accept_button, "field 'acceptButton' and method 'onSelectDevicesAcceptButtonClick'");
    target.acceptButton = Utils.castView(view, R.id.accept_button, "field 'acceptButton'", Button.class);
    // Kept here because unbind nulls target.acceptButton before clearing this listener and still
    // needs the view.
    acceptButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectDevicesAcceptButtonClick();
      }
    });
    // The holder has no field for the decline button, so declineButtonView is the only reference
    // used to detach its listener.
    view = Utils.findRequiredView(source, R.id.decline_button, "method 'onSelectDevicesDeclineButtonClick'");
    declineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectDevicesDeclineButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    GoalsAndStatsAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.streakView = null;
    target.streakViewTitle = null;
    target.selectDevicesContainer = null;
    target.selectDeviceText = null;
    target.selectDeviceButtonsPanel = null;
    target.acceptButton = null;

    // The stored views are used here, not the holder's fields, so clearing the fields first does
    // not prevent the listeners from being removed.
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    declineButtonView.setOnClickListener(null);
    declineButtonView = null;
  }
}
