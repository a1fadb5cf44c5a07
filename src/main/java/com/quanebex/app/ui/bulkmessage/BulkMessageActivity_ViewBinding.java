/*
 * Binds the main_toolbar view into a BulkMessageActivity's toolbar field and clears it again on
 * unbind.
 */
package com.quanebex.app.ui.bulkmessage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class BulkMessageActivity_ViewBinding implements Unbinder {
  private BulkMessageActivity target;

  @UiThread
  public BulkMessageActivity_ViewBinding(BulkMessageActivity target, View source) {
    this.target = target;

    // Fails with IllegalStateException if the layout has no main_toolbar or that view is not a
    // Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BulkMessageActivity target = this.target;
    // Guards against a double unbind: target is cleared before the field, so the second call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
