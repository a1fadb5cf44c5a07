/*
 * Binds BulkMessagePreviewFragment.Components: a RecyclerStripLayout of clients, a ViewPager of
 * messages and a container ViewGroup. All three are looked up by id in the inflated view and
 * cleared again in unbind.
 */
package com.quanebex.app.ui.bulkmessage;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.RecyclerStripLayout;

public final class BulkMessagePreviewFragment$Components_ViewBinding implements Unbinder {
  private BulkMessagePreviewFragment.Components target;

  @UiThread
  public BulkMessagePreviewFragment$Components_ViewBinding(BulkMessagePreviewFragment.Components target, View source) {
    this.target = target;

    target.clientsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bulk_message_preview_clients, "field 'clientsRecyclerView'", RecyclerStripLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpbulkmessages, "field 'viewPager'", ViewPager.class);
    // bulkMessageContainer reads the generic id container, and the lookup returns the first view
    // under source with that id. A nested layout that reuses the id could be matched in its place.
    target.bulkMessageContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'bulkMessageContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BulkMessagePreviewFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clientsRecyclerView = null;
    target.viewPager = null;
    target.bulkMessageContainer = null;
  }
}
