/*
 * Binds five views of a WorkoutSharedChatItemViewHolder: message and status text, an icon, an
 * external icon and the shared workout layout. unbind nulls every field and may be called only
 * once.
 */
package com.quanebex.app.ui.chat.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.widget.IconTextView;
import com.vi.datasdk.R;

public final class WorkoutSharedChatItemViewHolder_ViewBinding implements Unbinder {
  private WorkoutSharedChatItemViewHolder target;

  @UiThread
  public WorkoutSharedChatItemViewHolder_ViewBinding(WorkoutSharedChatItemViewHolder target,
      View source) {
    this.target = target;

    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    // icon_view fills circleImageView and must be an IconTextView.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'circleImageView'", IconTextView.class);
    // externalIcon and sharedWorkoutLayout are plain Views, so only a missing arrowView or
    // workout_shared_layout ID throws.
    target.externalIcon = Utils.findRequiredView(source, R.id.arrowView, "field 'externalIcon'");
    target.sharedWorkoutLayout = Utils.findRequiredView(source, R.id.workout_shared_layout, "field 'sharedWorkoutLayout'");
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkoutSharedChatItemViewHolder target = this.target;
    // Throws once the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.circleImageView = null;
    target.externalIcon = null;
    target.sharedWorkoutLayout = null;
    target.statusView = null;
  }
}
