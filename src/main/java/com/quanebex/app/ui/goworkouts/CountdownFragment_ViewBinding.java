/*
 * Binds a CountdownFragment's container and number views from an inflated layout and clears them
 * again. The constructor looks each view up by id in source, and unbind drops both references and
 * the target, so it may be called only once.
 */
package com.quanebex.app.ui.goworkouts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class CountdownFragment_ViewBinding implements Unbinder {
  private CountdownFragment target;

  @UiThread
  public CountdownFragment_ViewBinding(CountdownFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view has another type; the quoted
    // text names the field in that message.
    target.countdownContainer = Utils.findRequiredViewAsType(source, R.id.countdown_container, "field 'countdownContainer'", ViewGroup.class);
    target.countdownNumber = Utils.findRequiredViewAsType(source, R.id.countdown_number, "field 'countdownNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    CountdownFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countdownContainer = null;
    target.countdownNumber = null;
  }
}
