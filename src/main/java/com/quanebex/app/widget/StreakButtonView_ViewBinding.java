/*
 * Attaches a StreakButtonView to its label, foreground frame and value children by id, and clears
 * them again on unbind.
 */
package com.quanebex.app.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public class StreakButtonView_ViewBinding implements Unbinder {
  private StreakButtonView target;

  @UiThread
  public StreakButtonView_ViewBinding(StreakButtonView target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // class.
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.foregroundFrame = Utils.findRequiredViewAsType(source, R.id.foreground_frame, "field 'foregroundFrame'", FrameLayout.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.value, "field 'valueView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreakButtonView target = this.target;
    // target is cleared before the fields, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.foregroundFrame = null;
    target.valueView = null;
  }
}
