/*
 * Holds a MessagePreviewActivity's toolbar binding: the constructor sets the field from
 * main_toolbar, and unbind nulls it.
 */
package com.quanebex.app.ui.bulkmessage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class MessagePreviewActivity_ViewBinding implements Unbinder {
  private MessagePreviewActivity target;

  @UiThread
  public MessagePreviewActivity_ViewBinding(MessagePreviewActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed main_toolbar throws IllegalStateException at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MessagePreviewActivity target = this.target;
    // A second unbind throws here, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
