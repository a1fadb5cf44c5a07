/*
 * Binds the toolbar view by id into VideoChatActivity.toolbar at construction, throwing if the
 * view is absent or is not a Toolbar. unbind() nulls that field and the held activity, so a second
 * unbind() throws IllegalStateException.
 */
package com.quanebex.app.ui.videochat;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class VideoChatActivity_ViewBinding implements Unbinder {
  private VideoChatActivity target;

  @UiThread
  public VideoChatActivity_ViewBinding(VideoChatActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the error message if the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    VideoChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
