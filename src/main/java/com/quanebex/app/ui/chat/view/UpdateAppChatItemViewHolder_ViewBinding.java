/*
 * Binds the single update app layout of an UpdateAppChatItemViewHolder and clears it on unbind.
 */
package com.quanebex.app.ui.chat.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class UpdateAppChatItemViewHolder_ViewBinding implements Unbinder {
  private UpdateAppChatItemViewHolder target;

  @UiThread
  public UpdateAppChatItemViewHolder_ViewBinding(UpdateAppChatItemViewHolder target,
      View source) {
    this.target = target;

    // Taken as a plain View, so any view type with ID update_app is accepted; only its absence
    // throws.
    target.updateAppLayout = Utils.findRequiredView(source, R.id.update_app, "field 'updateAppLayout'");
  }

  @Override
  public void unbind() {
    UpdateAppChatItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateAppLayout = null;
  }
}
