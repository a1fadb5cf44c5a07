/*
 * Binds the message text, icon and status text of a PumpOneWorkoutChatItemViewHolder from the
 * source view, and unbind clears all three fields.
 */
package com.quanebex.app.ui.chat.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.widget.IconTextView;
import com.vi.datasdk.R;

public final class PumpOneWorkoutChatItemViewHolder_ViewBinding implements Unbinder {
  private PumpOneWorkoutChatItemViewHolder target;

  @UiThread
  public PumpOneWorkoutChatItemViewHolder_ViewBinding(PumpOneWorkoutChatItemViewHolder target,
      View source) {
    this.target = target;

    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    // The icon_view ID feeds the field circleImageView and must be an IconTextView.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'circleImageView'", IconTextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
  }

  @Override
  public void unbind() {
    PumpOneWorkoutChatItemViewHolder target = this.target;
    // Because target is nulled right after this check, only the first unbind succeeds; later calls
    // throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.circleImageView = null;
    target.statusView = null;
  }
}
