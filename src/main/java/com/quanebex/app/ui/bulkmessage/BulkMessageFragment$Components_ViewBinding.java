/*
 * Binds the bulk message compose views into BulkMessageFragment.Components: the horizontal client
 * strip, the text input, and the attach and send controls. The last two are plain Views, since the
 * fragment only sets click listeners on them and toggles send's enabled state.
 */
package com.quanebex.app.ui.bulkmessage;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class BulkMessageFragment$Components_ViewBinding implements Unbinder {
  private BulkMessageFragment.Components target;

  @UiThread
  public BulkMessageFragment$Components_ViewBinding(BulkMessageFragment.Components target, View source) {
    this.target = target;

    target.clientsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bulk_message_clients, "field 'clientsRecyclerView'", RecyclerView.class);
    target.messageInput = Utils.findRequiredViewAsType(source, R.id.bulk_message_input, "field 'messageInput'", EditText.class);
    target.attachButton = Utils.findRequiredViewAsType(source, R.id.bulk_message_attach, "field 'attachButton'", View.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.bulk_message_send, "field 'sendButton'", View.class);
  }

  @Override
  public void unbind() {
    BulkMessageFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw rather than run again.
    this.target = null;

    target.clientsRecyclerView = null;
    target.messageInput = null;
    target.attachButton = null;
    target.sendButton = null;
  }
}
