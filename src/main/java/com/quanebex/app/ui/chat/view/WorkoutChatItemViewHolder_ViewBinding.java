/*
 * Binds the message text, calories text, icon and status text of a WorkoutChatItemViewHolder, and
 * unbind clears the four fields.
 */
package com.quanebex.app.ui.chat.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.widget.IconTextView;
import com.vi.datasdk.R;

public final class WorkoutChatItemViewHolder_ViewBinding implements Unbinder {
  private WorkoutChatItemViewHolder target;

  @UiThread
  public WorkoutChatItemViewHolder_ViewBinding(WorkoutChatItemViewHolder target, View source) {
    this.target = target;

    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    // message_calories_burnt is a separate required TextView; a layout without it throws
    // IllegalStateException here.
    target.messageCaloriesView = Utils.findRequiredViewAsType(source, R.id.message_calories_burnt, "field 'messageCaloriesView'", TextView.class);
    // icon_view goes into circleImageView and must be an IconTextView.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'circleImageView'", IconTextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkoutChatItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the first unbind gets past the check, since target is nulled here.
    this.target = null;

    target.messageView = null;
    target.messageCaloriesView = null;
    target.circleImageView = null;
    target.statusView = null;
  }
}
