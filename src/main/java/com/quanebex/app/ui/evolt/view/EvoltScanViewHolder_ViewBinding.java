/*
 * Wires EvoltScanViewHolder to its item view. The constructor looks up the scan date TextView and
 * the divider, and makes clicks on the date view call the holder's onClick. unbind clears both
 * fields and detaches the listener, and it throws if it runs a second time.
 */
package com.quanebex.app.ui.evolt.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.quanebex.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class EvoltScanViewHolder_ViewBinding implements Unbinder {
  private EvoltScanViewHolder target;

  private View clickableView;

  @UiThread
  public EvoltScanViewHolder_ViewBinding(final EvoltScanViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scan_date, "field 'scanDate' and method 'onClick'");
    target.scanDate = Utils.castView(view, R.id.scan_date, "field 'scanDate'", TextView.class);
    // Kept so that unbind can later remove the listener from this same view.
    clickableView = view;
    // The debouncing listener filters rapid repeat clicks, so a burst of taps calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    EvoltScanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanDate = null;
    target.divider = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
