/*
 * Binds seven view fields of AiExerciseCardViewHolder to children of the item view, found by id,
 * and clears all of them on unbind. exerciseNameContainer is looked up as a plain View. The others
 * are cast to their declared types: TextView, CoachMessageView, PlayerView or FlexboxLayout. A
 * missing id or a wrong view type fails in the constructor, with the quoted field name in the
 * message.
 */
package com.quanebex.app.ui.aiworkouts.player.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.CoachMessageView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;

public final class AiExerciseCardViewHolder_ViewBinding implements Unbinder {
  private AiExerciseCardViewHolder target;

  @UiThread
  public AiExerciseCardViewHolder_ViewBinding(AiExerciseCardViewHolder target, View source) {
    this.target = target;

    target.exerciseNameContainer = Utils.findRequiredView(source, R.id.exerciseNameContainer, "field 'exerciseNameContainer'");
    target.exerciseName = Utils.findRequiredViewAsType(source, R.id.exerciseName, "field 'exerciseName'", TextView.class);
    target.exerciseInfo = Utils.findRequiredViewAsType(source, R.id.exerciseInfo, "field 'exerciseInfo'", TextView.class);
    target.coachMessage = Utils.findRequiredViewAsType(source, R.id.coachMessage, "field 'coachMessage'", CoachMessageView.class);
    target.exercisePlayerView = Utils.findRequiredViewAsType(source, R.id.exercisePlayerView, "field 'exercisePlayerView'", PlayerView.class);
    target.exerciseSetContainer = Utils.findRequiredViewAsType(source, R.id.exerciseSetContainer, "field 'exerciseSetContainer'", FlexboxLayout.class);
    target.exerciseEdit = Utils.findRequiredViewAsType(source, R.id.exerciseEdit, "field 'exerciseEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    AiExerciseCardViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind hits this check and throws instead
    // of clearing them again. After unbind, reading the holder's view fields yields null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exerciseNameContainer = null;
    target.exerciseName = null;
    target.exerciseInfo = null;
    target.coachMessage = null;
    target.exercisePlayerView = null;
    target.exerciseSetContainer = null;
    target.exerciseEdit = null;
  }
}
