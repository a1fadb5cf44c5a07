/*
 * Connects the activity's progress bar and toolbar fields to views in the given root, and clears
 * them again on unbind.
 */
package com.quanebex.app.member;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public class ChattingMessagesActivity_ViewBinding implements Unbinder {
  private ChattingMessagesActivity target;

  @UiThread
  public ChattingMessagesActivity_ViewBinding(ChattingMessagesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing from the layout or has a different type, so both
    // ids must exist in the inflated layout.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChattingMessagesActivity target = this.target;
    // The target is nulled first, so a second unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.toolbar = null;
  }
}
