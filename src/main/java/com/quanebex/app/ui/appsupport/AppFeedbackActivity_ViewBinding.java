/*
 * Binds and releases the toolbar of an AppFeedbackActivity through ButterKnife: the constructor
 * looks the toolbar up in the source view, and unbind drops the reference.
 */
package com.quanebex.app.ui.appsupport;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class AppFeedbackActivity_ViewBinding implements Unbinder {
  private AppFeedbackActivity target;

  @UiThread
  public AppFeedbackActivity_ViewBinding(AppFeedbackActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if main_toolbar is absent from source or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AppFeedbackActivity target = this.target;
    // The target is cleared before the field, so a second unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
