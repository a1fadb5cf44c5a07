/*
 * Binds five views of a VideoChatItemViewHolder from the source view: message and status text, an
 * icon, an arrow and the linear_view container. unbind releases them all and may run only once.
 */
package com.quanebex.app.ui.chat.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.widget.IconFontView;
import com.quanebex.app.widget.IconTextView;
import com.vi.datasdk.R;

public final class VideoChatItemViewHolder_ViewBinding implements Unbinder {
  private VideoChatItemViewHolder target;

  @UiThread
  public VideoChatItemViewHolder_ViewBinding(VideoChatItemViewHolder target, View source) {
    this.target = target;

    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    // The linear_view container is kept as a plain View, so only its presence is checked, not its
    // type.
    target.videoChatLayout = Utils.findRequiredView(source, R.id.linear_view, "field 'videoChatLayout'");
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", IconTextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
    // The arrowView ID is stored in navigateTo and must be an IconFontView.
    target.navigateTo = Utils.findRequiredViewAsType(source, R.id.arrowView, "field 'navigateTo'", IconFontView.class);
  }

  @Override
  public void unbind() {
    VideoChatItemViewHolder target = this.target;
    // Throws if the bindings were cleared before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.videoChatLayout = null;
    target.iconView = null;
    target.statusView = null;
    target.navigateTo = null;
  }
}
