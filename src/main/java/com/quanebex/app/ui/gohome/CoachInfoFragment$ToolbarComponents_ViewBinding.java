/*
 * Stores the AndroidX Toolbar of a CoachInfoFragment layout in its ToolbarComponents holder and
 * nulls it on unbind.
 */
package com.quanebex.app.ui.gohome;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class CoachInfoFragment$ToolbarComponents_ViewBinding implements Unbinder {
  private CoachInfoFragment.ToolbarComponents target;

  @UiThread
  public CoachInfoFragment$ToolbarComponents_ViewBinding(CoachInfoFragment.ToolbarComponents target, View source) {
    this.target = target;

    // The view must be androidx.appcompat.widget.Toolbar; a platform android.widget.Toolbar under
    // this id fails the cast with IllegalStateException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CoachInfoFragment.ToolbarComponents target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
