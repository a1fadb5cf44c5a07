/*
 * Binds the activity's progress view by id and releases it on unbind; a missing progress view
 * makes binding throw, and a second unbind throws IllegalStateException.
 */
package com.quanebex.app.member;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public class ClientProfileActivity_ViewBinding implements Unbinder {
  private ClientProfileActivity target;

  @UiThread
  public ClientProfileActivity_ViewBinding(ClientProfileActivity target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
  }
}
