/*
 * Binds the staff activity's progressBar field to R.id.progress when constructed, throwing if that
 * view is missing or not a ProgressBar, and sets the field back to null in unbind. A second unbind
 * call throws.
 */
package com.quanebex.app.prospects;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public class ClubStaffActivity_ViewBinding implements Unbinder {
  private ClubStaffActivity target;

  @UiThread
  public ClubStaffActivity_ViewBinding(ClubStaffActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
