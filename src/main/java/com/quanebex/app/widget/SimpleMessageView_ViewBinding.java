/*
 * Binds SimpleMessageView's icon and description fields to views found by id under the source.
 * unbind nulls both fields and detaches the target, and it throws if called a second time.
 */
package com.quanebex.app.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class SimpleMessageView_ViewBinding implements Unbinder {
  private SimpleMessageView target;

  @UiThread
  public SimpleMessageView_ViewBinding(SimpleMessageView target, View source) {
    this.target = target;

    // The icon view must be an IconFontView, or binding fails with an exception.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", IconFontView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleMessageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.descriptionView = null;
  }
}
