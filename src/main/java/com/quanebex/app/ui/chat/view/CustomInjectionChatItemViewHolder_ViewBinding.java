/*
 * Binds four views of a custom injection chat item into a CustomInjectionChatItemViewHolder:
 * message and status text, an icon and an arrow. unbind releases the holder's references to all
 * four and may be called only once.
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

public final class CustomInjectionChatItemViewHolder_ViewBinding implements Unbinder {
  private CustomInjectionChatItemViewHolder target;

  @UiThread
  public CustomInjectionChatItemViewHolder_ViewBinding(CustomInjectionChatItemViewHolder target,
      View source) {
    this.target = target;

    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", IconTextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
    // The view with ID arrowView is stored in the field navigateTo and must be an IconFontView.
    target.navigateTo = Utils.findRequiredViewAsType(source, R.id.arrowView, "field 'navigateTo'", IconFontView.class);
  }

  @Override
  public void unbind() {
    CustomInjectionChatItemViewHolder target = this.target;
    // Fails when an earlier unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.iconView = null;
    target.statusView = null;
    target.navigateTo = null;
  }
}
