/*
 * Finds a list item's header text, container layout and background image in the item view and
 * writes them into the holder's fields. Unbind nulls the same three fields and may run only once,
 * since a second call throws.
 */
package com.quanebex.app.developer.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class TextStyleViewHolder_ViewBinding implements Unbinder {
  private TextStyleViewHolder target;

  @UiThread
  public TextStyleViewHolder_ViewBinding(TextStyleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.header = Utils.findRequiredViewAsType(source, R.id.style_view_header, "field 'header'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
  }

  @Override
  public void unbind() {
    TextStyleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.container = null;
    target.background = null;
  }
}
