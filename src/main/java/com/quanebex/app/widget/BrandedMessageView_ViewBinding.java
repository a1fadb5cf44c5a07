/*
 * Binds a BrandedMessageView's description text view and icon by id into the target's fields, and
 * unbind clears them. Both lookups are required and throw when the id is missing or the type is
 * wrong.
 */
package com.quanebex.app.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public class BrandedMessageView_ViewBinding implements Unbinder {
  private BrandedMessageView target;

  @UiThread
  public BrandedMessageView_ViewBinding(BrandedMessageView target, View source) {
    this.target = target;

    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", IconFontView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandedMessageView target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionView = null;
    target.iconView = null;
  }
}
