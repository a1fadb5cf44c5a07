/*
 * Wires the views of an appointment row into an AppointmentItemViewHolder. The constructor looks
 * up each required view by id, assigns it to the holder, and makes the container forward clicks to
 * target.onClick(). unbind reverses this: it clears every field and removes the click listener,
 * and it may be called only once.
 */
package com.quanebex.app.ui.memberschedule.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.widget.CircleImageView;
import com.vi.datasdk.R;

public final class AppointmentItemViewHolder_ViewBinding implements Unbinder {
  private AppointmentItemViewHolder target;

  /**
   * Kept apart from target.container so that unbind can still detach the listener after the
   * holder's fields have been cleared.
   */
  private View containerView;

  @UiThread
  public AppointmentItemViewHolder_ViewBinding(final AppointmentItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.dayOfMonth = Utils.findRequiredViewAsType(source, R.id.day_of_month, "field 'dayOfMonth'", TextView.class);
    target.spotsLeft = Utils.findRequiredViewAsType(source, R.id.spots_left, "field 'spotsLeft'", TextView.class);
    target.dayOfWeek = Utils.findRequiredViewAsType(source, R.id.day_of_week, "field 'dayOfWeek'", TextView.class);
    // Looked up untyped because container is stored as a plain View; the description names both
    // the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onClick'");
    target.container = view;
    containerView = view;
    // The listener captures the final target parameter, not this.target, so it keeps calling
    // onClick until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.dayPanel = Utils.findRequiredView(source, R.id.day_panel, "field 'dayPanel'");
  }

  @Override
  public void unbind() {
    AppointmentItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.title = null;
    target.description = null;
    target.time = null;
    target.dayOfMonth = null;
    target.spotsLeft = null;
    target.dayOfWeek = null;
    target.container = null;
    target.dayPanel = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
