/*
 * Finds the session row's avatar, text, status, date and panel views in the row layout and stores
 * them on the view holder. A click on the container view is routed to the holder's onClick().
 * unbind() reverses this: it nulls every bound field and detaches the click listener, and it can
 * run only once per binding.
 */
package com.quanebex.app.ui.clubschedule.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.widget.CircleImageView;
import com.quanebex.app.widget.IconTextView;
import com.vi.datasdk.R;

public final class ClubSessionItemViewHolder_ViewBinding implements Unbinder {
  private ClubSessionItemViewHolder target;

  /**
   * Kept apart from target.container because unbind() nulls the holder's field first and still
   * needs this reference to remove the listener.
   */
  private View containerView;

  @UiThread
  public ClubSessionItemViewHolder_ViewBinding(final ClubSessionItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatar'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", IconTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.dayOfMonth = Utils.findRequiredViewAsType(source, R.id.day_of_month, "field 'dayOfMonth'", TextView.class);
    target.dayOfWeek = Utils.findRequiredViewAsType(source, R.id.day_of_week, "field 'dayOfWeek'", TextView.class);
    // This single lookup serves both the container field and the click binding, which is why the
    // description names both. Utils includes that description in the error it raises if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onClick'");
    target.container = view;
    containerView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous click has been
    // posted back, so a rapid double tap reaches onClick() once.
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
    ClubSessionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.title = null;
    target.description = null;
    target.status = null;
    target.time = null;
    target.dayOfMonth = null;
    target.dayOfWeek = null;
    target.container = null;
    target.dayPanel = null;

    // The anonymous listener captures target, so removing it stops the view from keeping the
    // holder reachable or calling onClick() after unbind.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
