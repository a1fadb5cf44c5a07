/*
 * Connects a StickyHeaderRecyclerViewBase to its layout: the constructor finds the recycler and
 * sticky container views by id inside source and stores them in the target's fields, and unbind
 * sets both fields back to null.
 */
package com.quanebex.app.utils.ui.recycle;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public class StickyHeaderRecyclerViewBase_ViewBinding implements Unbinder {
  private StickyHeaderRecyclerViewBase target;

  @UiThread
  public StickyHeaderRecyclerViewBase_ViewBinding(StickyHeaderRecyclerViewBase target, View source) {
    this.target = target;

    // Butterknife throws if the view is absent or of another type, so a layout lacking either id
    // fails here.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.stickyContainer = Utils.findRequiredViewAsType(source, R.id.sticky_container, "field 'stickyContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickyHeaderRecyclerViewBase target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.stickyContainer = null;
  }
}
