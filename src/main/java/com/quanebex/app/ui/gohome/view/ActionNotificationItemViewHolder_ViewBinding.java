/*
 * Wires an ActionNotificationItemViewHolder to its item layout. The constructor finds five child
 * views by id and stores them in the holder's fields. Taps on the container go to the holder's
 * onClick, and taps on the read control go to onDismissClick. unbind undoes this by clearing the
 * holder's fields and detaching both listeners, and it may run only once per binding.
 */
package com.quanebex.app.ui.gohome.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class ActionNotificationItemViewHolder_ViewBinding implements Unbinder {
  private ActionNotificationItemViewHolder target;

  /**
   * Kept apart from the holder's field so that unbind can still remove the listener after the
   * holder's references are nulled.
   */
  private View notificationContainerView;

  private View readNotificationView;

  @UiThread
  public ActionNotificationItemViewHolder_ViewBinding(final ActionNotificationItemViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted description
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.notificationContainer, "field 'notificationContainer' and method 'onClick'");
    target.notificationContainer = view;
    notificationContainerView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.notificationMessage = Utils.findRequiredViewAsType(source, R.id.notificationMessage, "field 'notificationMessage'", TextView.class);
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notificationTitle, "field 'notificationTitle'", TextView.class);
    target.notificationBadge = Utils.findRequiredViewAsType(source, R.id.notificationBadge, "field 'notificationBadge'", TextView.class);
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
    ActionNotificationItemViewHolder target = this.target;
    // The first call nulls this.target, so any later call lands here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationContainer = null;
    target.notificationMessage = null;
    target.notificationTitle = null;
    target.notificationBadge = null;
    target.readNotification = null;

    // This runs after the holder's fields are nulled, which is why the binding keeps its own
    // references to the two clickable views.
    notificationContainerView.setOnClickListener(null);
    notificationContainerView = null;
    readNotificationView.setOnClickListener(null);
    readNotificationView = null;
  }
}
