/*
 * Binds the message and status text views of a CoachChangeChatItemViewHolder from its source view,
 * and unbind clears both fields.
 */
package com.quanebex.app.ui.chat.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class CoachChangeChatItemViewHolder_ViewBinding implements Unbinder {
  private CoachChangeChatItemViewHolder target;

  @UiThread
  public CoachChangeChatItemViewHolder_ViewBinding(CoachChangeChatItemViewHolder target,
      View source) {
    this.target = target;

    // Both views must exist under these IDs and be TextViews, or the lookup throws
    // IllegalStateException.
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
  }

  @Override
  public void unbind() {
    CoachChangeChatItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind throw.
    this.target = null;

    target.messageView = null;
    target.statusView = null;
  }
}
