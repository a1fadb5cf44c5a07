/*
 * Binding for MessageShortcutsContainer. The constructor looks up the scroll view and container
 * into the target's fields and attaches a debounced click listener to each of eight shortcut
 * views, each forwarding to the matching target method. Each clicked view is also kept in a field
 * so unbind can detach its listener. Any missing view or wrong type makes the constructor throw.
 * unbind clears everything, and a second call throws.
 */
package com.quanebex.app.widget;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanebex.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageShortcutsContainer_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private MessageShortcutsContainer target;

  /**
   * This and the next seven view fields exist only so unbind can remove their listeners.
   */
  private View firstNameView;

  private View lastNameView;

  private View stepsView;

  private View activeMinutesView;

  private View energyBurnedView;

  private View distanceView;

  private View gymVisitsView;

  private View allShortcutsView;

  @UiThread
  public MessageShortcutsContainer_ViewBinding(final MessageShortcutsContainer target,
      View source) {
    this.target = target;

    View view;
    // The quoted description is used in the exception message if the id is absent or not a
    // HorizontalScrollView.
    target.shortcutsScroll = Utils.findRequiredViewAsType(source, R.id.shortcuts_scroll, "field 'shortcutsScroll'", HorizontalScrollView.class);
    target.shortcutsContainer = Utils.findRequiredViewAsType(source, R.id.shortcuts_container, "field 'shortcutsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shortcut_first_name, "method 'onFirstNameClick'");
    firstNameView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFirstNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shortcut_last_name, "method 'onLastNameClick'");
    lastNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLastNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shortcut_steps, "method 'onStepsClick'");
    stepsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStepsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shortcut_active_minutes, "method 'onActiveMinutesClick'");
    activeMinutesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActiveMinutesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shortcut_energy_burned, "method 'onEnergyBurnedClick'");
    energyBurnedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnergyBurnedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shortcut_distance, "method 'onDistanceClick'");
    distanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDistanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shortcut_gym_visits, "method 'onGymVisitsClick'");
    gymVisitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGymVisitsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_shortcuts, "method 'onAllShortcutsClick'");
    allShortcutsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The only handler that receives the clicked view.
        target.onAllShortcutsClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageShortcutsContainer target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortcutsScroll = null;
    target.shortcutsContainer = null;

    // Clearing the listener stops the view from keeping a reference to the former target.
    firstNameView.setOnClickListener(null);
    firstNameView = null;
    lastNameView.setOnClickListener(null);
    lastNameView = null;
    stepsView.setOnClickListener(null);
    stepsView = null;
    activeMinutesView.setOnClickListener(null);
    activeMinutesView = null;
    energyBurnedView.setOnClickListener(null);
    energyBurnedView = null;
    distanceView.setOnClickListener(null);
    distanceView = null;
    gymVisitsView.setOnClickListener(null);
    gymVisitsView = null;
    allShortcutsView.setOnClickListener(null);
    allShortcutsView = null;
  }
}
