/*
 * Binds ChatMessagesFragment.Components: an EmptyRecyclerView, the view shown when it is empty,
 * and a progress view. Each is required in the layout with its exact type, and each is nulled in
 * unbind.
 */
package com.quanebex.app.ui.chat;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.EmptyRecyclerView;

public final class ChatMessagesFragment$Components_ViewBinding implements Unbinder {
  private ChatMessagesFragment.Components target;

  @UiThread
  public ChatMessagesFragment$Components_ViewBinding(ChatMessagesFragment.Components target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", View.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", View.class);
  }

  @Override
  public void unbind() {
    ChatMessagesFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws at the check above.
    this.target = null;

    target.recycler = null;
    target.emptyView = null;
    target.progress = null;
  }
}
