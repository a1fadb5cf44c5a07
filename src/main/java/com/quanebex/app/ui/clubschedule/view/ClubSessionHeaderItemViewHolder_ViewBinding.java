/*
 * Finds the week text view in a session header row's layout and stores it on the header view
 * holder. unbind() clears it again and may be called only once.
 */
package com.quanebex.app.ui.clubschedule.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class ClubSessionHeaderItemViewHolder_ViewBinding implements Unbinder {
  private ClubSessionHeaderItemViewHolder target;

  @UiThread
  public ClubSessionHeaderItemViewHolder_ViewBinding(ClubSessionHeaderItemViewHolder target,
      View source) {
    this.target = target;

    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
  }

  @Override
  public void unbind() {
    ClubSessionHeaderItemViewHolder target = this.target;
    // A second unbind() throws here because the first call already nulled target, so a double
    // unbind shows up as an error instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.week = null;
  }
}
