/*
 * Attaches a StreakView to its buttons container and its two indicator views by id, and clears
 * them on unbind.
 */
package com.quanebex.app.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public class StreakView_ViewBinding implements Unbinder {
  private StreakView target;

  @UiThread
  public StreakView_ViewBinding(StreakView target, View source) {
    this.target = target;

    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttons_container, "field 'buttonsContainer'", LinearLayout.class);
    // The indicators are bound as plain View because StreakView only changes their position and
    // visibility.
    target.topIndicator = Utils.findRequiredView(source, R.id.top_indicator, "field 'topIndicator'");
    target.bottomIndicator = Utils.findRequiredView(source, R.id.bottom_indicator, "field 'bottomIndicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StreakView target = this.target;
    // target is cleared first, so a second unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonsContainer = null;
    target.topIndicator = null;
    target.bottomIndicator = null;
  }
}
