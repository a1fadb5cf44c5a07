/*
 * Binds an AlertNotificationItemViewHolder. Five views are found and stored in the holder. Only
 * the container gets a debounced tap handler, which forwards to the holder's onClick. Unlike the
 * action and promotion bindings, readNotification is looked up here as a plain View with no
 * listener. unbind clears all five fields and the container's listener.
 */
package com.quanebex.app.ui.gohome.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class AlertNotificationItemViewHolder_ViewBinding implements Unbinder {
  private AlertNotificationItemViewHolder target;

  /**
   * This is a separate reference so the container's listener can be removed in unbind after
   * target.notificationContainer is nulled.
   */
  private View notificationContainerView;

  @UiThread
  public AlertNotificationItemViewHolder_ViewBinding(final AlertNotificationItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notificationContainer, "field 'notificationContainer' and method 'onClick'");
    target.notificationContainer = view;
    notificationContainerView = view;
    // The debounced handler drops repeated taps that arrive before the first is processed, so
    // onClick is not called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.notificationMessage = Utils.findRequiredViewAsType(source, R.id.notificationMessage, "field 'notificationMessage'", TextView.class);
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notificationTitle, "field 'notificationTitle'", TextView.class);
    target.notificationBadge = Utils.findRequiredViewAsType(source, R.id.notificationBadge, "field 'notificationBadge'", TextView.class);
    // The view is required even though nothing is attached to it, so a layout without
    // readNotification makes construction throw.
    target.readNotification = Utils.findRequiredView(source, R.id.readNotification, "field 'readNotification'");
  }

  @Override
  public void unbind() {
    AlertNotificationItemViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationContainer = null;
    target.notificationMessage = null;
    target.notificationTitle = null;
    target.notificationBadge = null;
    target.readNotification = null;

    // This relies on the kept reference, because the holder's field was set to null above.
    notificationContainerView.setOnClickListener(null);
    notificationContainerView = null;
  }
}
