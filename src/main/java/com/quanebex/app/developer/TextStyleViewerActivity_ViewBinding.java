/*
 * Binds the activity's list view from an inflated layout and clears it again on unbind. The
 * binding is built from the root view after inflation, and unbind may be called only once.
 */
package com.quanebex.app.developer;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class TextStyleViewerActivity_ViewBinding implements Unbinder {
  private TextStyleViewerActivity target;

  @UiThread
  public TextStyleViewerActivity_ViewBinding(TextStyleViewerActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView, so a broken
    // layout fails when binding runs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TextStyleViewerActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
