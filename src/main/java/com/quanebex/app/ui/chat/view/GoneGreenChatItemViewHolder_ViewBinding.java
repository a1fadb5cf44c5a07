/*
 * Binds the message text, icon and status text of a GoneGreenChatItemViewHolder from the source
 * view, and unbind nulls the three fields again.
 */
package com.quanebex.app.ui.chat.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.widget.IconTextView;
import com.vi.datasdk.R;

public final class GoneGreenChatItemViewHolder_ViewBinding implements Unbinder {
  private GoneGreenChatItemViewHolder target;

  @UiThread
  public GoneGreenChatItemViewHolder_ViewBinding(GoneGreenChatItemViewHolder target, View source) {
    this.target = target;

    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    // icon_view must resolve to an IconTextView; any other type or a missing view throws
    // IllegalStateException during construction.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", IconTextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
  }

  @Override
  public void unbind() {
    GoneGreenChatItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a repeated unbind throw above.
    this.target = null;

    target.messageView = null;
    target.iconView = null;
    target.statusView = null;
  }
}
