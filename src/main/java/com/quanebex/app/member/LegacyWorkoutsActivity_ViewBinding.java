/*
 * Binds the activity's progress bar and toolbar from a root view, throwing if either id is missing
 * or has another type. unbind nulls both fields and drops the activity reference.
 */
package com.quanebex.app.member;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public class LegacyWorkoutsActivity_ViewBinding implements Unbinder {
  private LegacyWorkoutsActivity activity;

  @UiThread
  public LegacyWorkoutsActivity_ViewBinding(LegacyWorkoutsActivity activity, View source) {
    this.activity = activity;
    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegacyWorkoutsActivity activity = this.activity;
    // A second unbind call throws, because the first call already cleared the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.progressBar = null;
    activity.toolbar = null;
  }
}
