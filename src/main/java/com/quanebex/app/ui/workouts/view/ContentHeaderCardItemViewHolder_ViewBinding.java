/*
 * Looks up the header TextView under a content header card's root view and stores it in the
 * holder's header field; unbind clears that field and the stored holder, and throws
 * IllegalStateException if called twice.
 */
package com.quanebex.app.ui.workouts.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class ContentHeaderCardItemViewHolder_ViewBinding implements Unbinder {
  private ContentHeaderCardItemViewHolder target;

  @UiThread
  public ContentHeaderCardItemViewHolder_ViewBinding(ContentHeaderCardItemViewHolder target,
      View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentHeaderCardItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
