/*
 * Binds the toolbar and photoView fields of a ChatPhotoActivity.Components holder to views found
 * under a root View using ButterKnife, and clears them again on unbind().
 */
package com.quanebex.app.member;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.quanebex.app.R;

public final class ChatPhotoActivity$Components_ViewBinding implements Unbinder {
  private ChatPhotoActivity.Components target;

  @UiThread
  public ChatPhotoActivity$Components_ViewBinding(ChatPhotoActivity.Components target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ChatPhotoActivity.Components target = this.target;
    // unbind() may run only once: target is nulled next, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.photoView = null;
  }
}
