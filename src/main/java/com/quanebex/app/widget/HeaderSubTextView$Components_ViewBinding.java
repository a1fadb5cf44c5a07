/*
 * Binds the six view fields of HeaderSubTextView.Components to views found by id under the source.
 * unbind clears them again.
 */
package com.quanebex.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class HeaderSubTextView$Components_ViewBinding implements Unbinder {
  private HeaderSubTextView.Components target;

  @UiThread
  public HeaderSubTextView$Components_ViewBinding(HeaderSubTextView.Components target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class, so a mismatched
    // layout fails at binding time.
    target.image = Utils.findRequiredViewAsType(source, R.id.select_item_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.select_item_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.select_item_sub_title, "field 'subTitle'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.select_item_check, "field 'rightImage'", ImageView.class);
    // The divider and item fields only need to be Views, so a widget of any type with these ids
    // fits.
    target.divider = Utils.findRequiredViewAsType(source, R.id.select_item_divider, "field 'divider'", View.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.select_item_item, "field 'item'", View.class);
  }

  @Override
  public void unbind() {
    HeaderSubTextView.Components target = this.target;
    // Unbinding twice throws. The target is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.subTitle = null;
    target.rightImage = null;
    target.divider = null;
    target.item = null;
  }
}
