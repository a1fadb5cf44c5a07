/*
 * Binds an AvailabilityItemViewHolder to its layout. The status icon and time text are looked up
 * and stored on the holder, and taps on the container are routed to the holder's onClick. unbind
 * undoes all of it in one pass and throws if called twice.
 */
package com.quanebex.app.ui.staffschedule.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.widget.IconFontView;
import com.vi.datasdk.R;

public final class AvailabilityItemViewHolder_ViewBinding implements Unbinder {
  private AvailabilityItemViewHolder target;

  /**
   * Kept apart from target.container so that unbind can still detach the listener after the
   * holder's field has been nulled.
   */
  private View containerView;

  @UiThread
  public AvailabilityItemViewHolder_ViewBinding(final AvailabilityItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", IconFontView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onClick'");
    target.container = view;
    containerView = view;
    // The debouncing listener drops a quick repeat tap that comes before the previous one has been
    // handled, so one fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AvailabilityItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.time = null;
    target.container = null;

    // Removing the listener drops the view's reference to the anonymous listener, which itself
    // holds the holder.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
