/*
 * Binds one client row of ClientListAdapter by looking up seven views inside the row given as
 * source. They are the name, unread count, message text with its icon, date, avatar and
 * resend-invite text. unbind nulls every one of them so the holder drops the row's views.
 */
package com.quanebex.app.ui.chat.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.CircleImageView;
import com.quanebex.app.widget.IconTextView;

public final class ClientListAdapter$ClientViewHolder_ViewBinding implements Unbinder {
  private ClientListAdapter.ClientViewHolder target;

  @UiThread
  public ClientListAdapter$ClientViewHolder_ViewBinding(ClientListAdapter.ClientViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'nameView'", TextView.class);
    target.unreadCountView = Utils.findRequiredViewAsType(source, R.id.unread_count, "field 'unreadCountView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    // messageIcon must be an IconTextView, and avatarView below must be a CircleImageView. A plain
    // TextView or ImageView at those ids fails the type check and makes the constructor throw.
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.client_message_icon, "field 'messageIcon'", IconTextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarView'", CircleImageView.class);
    target.resendInviteView = Utils.findRequiredViewAsType(source, R.id.resend_invite, "field 'resendInviteView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientListAdapter.ClientViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind throws at the check above.
    this.target = null;

    target.nameView = null;
    target.unreadCountView = null;
    target.messageView = null;
    target.messageIcon = null;
    target.dateView = null;
    target.avatarView = null;
    target.resendInviteView = null;
  }
}
