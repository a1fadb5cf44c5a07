/*
 * Binds a RestDayCardItemViewHolder by finding its single seeNext text view, and unbind clears
 * that field. No listener is attached.
 */
package com.quanebex.app.ui.gohome.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class RestDayCardItemViewHolder_ViewBinding implements Unbinder {
  private RestDayCardItemViewHolder target;

  @UiThread
  public RestDayCardItemViewHolder_ViewBinding(RestDayCardItemViewHolder target, View source) {
    this.target = target;

    // This throws if the layout lacks seeNext or the view is not a TextView.
    target.seeNext = Utils.findRequiredViewAsType(source, R.id.seeNext, "field 'seeNext'", TextView.class);
  }

  @Override
  public void unbind() {
    RestDayCardItemViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeNext = null;
  }
}
