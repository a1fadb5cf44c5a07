/*
 * Binds a PromotionNotificationItemViewHolder. The container, message, title, badge and read views
 * are found and stored in the holder. Debounced listeners send taps on the container to onClick
 * and taps on readNotification to onDismissClick. unbind clears the five holder fields first and
 * then detaches both listeners. For that reason this binding keeps its own references to the two
 * clickable views.
 */
package com.quanebex.app.ui.gohome.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class PromotionNotificationItemViewHolder_ViewBinding implements Unbinder {
  private PromotionNotificationItemViewHolder target;

  /**
   * This is held so that unbind can detach the container's listener after the holder's field is
   * nulled.
   */
  private View notificationContainerView;

  /**
   * This is held for the same reason, for the read control's listener.
   */
  private View readNotificationView;

  @UiThread
  public PromotionNotificationItemViewHolder_ViewBinding(
      final PromotionNotificationItemViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notificationContainer, "field 'notificationContainer' and method 'onClick'");
    target.notificationContainer = view;
    notificationContainerView = view;
    // The debounced listener drops a second tap that comes before the first is handled, so onClick
    // runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.notificationMessage = Utils.findRequiredViewAsType(source, R.id.notificationMessage, "field 'notificationMessage'", TextView.class);
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notificationTitle, "field 'notificationTitle'", TextView.class);
    target.notificationBadge = Utils.findRequiredViewAsType(source, R.id.notificationBadge, "field 'notificationBadge'", TextView.class);
    // Unlike the alert and next-appointment bindings, readNotification here is clickable and
    // routes to onDismissClick.
    view = Utils.findRequiredView(source, R.id.readNotification, "field 'readNotification' and method 'onDismissClick'");
    target.readNotification = view;
    readNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissClick();
      }
    });
  }

  @Override
  public void unbind() {
    PromotionNotificationItemViewHolder target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationContainer = null;
    target.notificationMessage = null;
    target.notificationTitle = null;
    target.notificationBadge = null;
    target.readNotification = null;

    // These use the binding's own references, because the holder's fields were all cleared above.
    notificationContainerView.setOnClickListener(null);
    notificationContainerView = null;
    readNotificationView.setOnClickListener(null);
    readNotificationView = null;
  }
}
