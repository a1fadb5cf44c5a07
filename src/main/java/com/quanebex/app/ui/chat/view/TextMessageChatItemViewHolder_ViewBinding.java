/*
 * Binds the message text, status text and optional status icon of a TextMessageChatItemViewHolder,
 * and nulls them on unbind.
 */
package com.quanebex.app.ui.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class TextMessageChatItemViewHolder_ViewBinding implements Unbinder {
  private TextMessageChatItemViewHolder target;

  @UiThread
  public TextMessageChatItemViewHolder_ViewBinding(TextMessageChatItemViewHolder target,
      View source) {
    this.target = target;

    // message and status are required TextViews; a missing or differently typed view throws
    // IllegalStateException naming the field.
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
    // statusIconView uses Utils.findOptionalViewAsType, as the photo and video message holders do.
    target.statusIconView = Utils.findOptionalViewAsType(source, R.id.status_icon, "field 'statusIconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TextMessageChatItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.statusView = null;
    // statusIconView may already be null when the layout lacks status_icon, so the holder has to
    // check it before use.
    target.statusIconView = null;
  }
}
