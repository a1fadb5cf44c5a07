/*
 * Finds the toolbar view in the given root and assigns it to DeveloperActivity.toolbar. unbind
 * nulls that field, and this can be done only once per binding object.
 */
package com.quanebex.app.ui.developer;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class DeveloperActivity_ViewBinding implements Unbinder {
  private DeveloperActivity target;

  @UiThread
  public DeveloperActivity_ViewBinding(DeveloperActivity target, View source) {
    this.target = target;

    // Throws if R.id.toolbar is missing from source or is not an androidx Toolbar; the quoted
    // field name goes into the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DeveloperActivity target = this.target;
    // Because target is cleared next, calling unbind a second time ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
