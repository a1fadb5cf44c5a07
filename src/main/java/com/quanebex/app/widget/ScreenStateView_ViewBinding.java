/*
 * Looks up a screen-state view's title, message, two action buttons and icon by id and stores them
 * in its fields, then clears them on unbind. Each lookup throws if the id is missing or the view
 * has the wrong type, naming the field. unbind may run only once.
 */
package com.quanebex.app.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class ScreenStateView_ViewBinding implements Unbinder {
  private ScreenStateView target;

  @UiThread
  public ScreenStateView_ViewBinding(ScreenStateView target, View view) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(view, R.id.message, "field 'messageView'", TextView.class);
    // Both action buttons are bound as TextView, so the layout may use any TextView subclass for
    // them.
    target.primaryActionButton = Utils.findRequiredViewAsType(view, R.id.primary_action, "field 'primaryActionButton'", TextView.class);
    target.secondaryActionButton = Utils.findRequiredViewAsType(view, R.id.secondary_action, "field 'secondaryActionButton'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(view, R.id.icon, "field 'iconView'", IconFontView.class);
  }

  @Override
  public void unbind() {
    ScreenStateView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a second unbind throw before any field is touched.
    this.target = null;

    target.title = null;
    target.messageView = null;
    target.primaryActionButton = null;
    target.secondaryActionButton = null;
    target.iconView = null;
  }
}
