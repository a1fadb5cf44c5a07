/*
 * Binds the workout player screen into a Components holder: the app bar, the performed-exercises
 * container and list, play, pause and close buttons, and title and subtitle texts, eight views in
 * all. unbind nulls each of them.
 */
package com.quanebex.app.ui.aiworkouts.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quanebex.app.R;

public final class AiWorkoutPlayerFragment$Components_ViewBinding implements Unbinder {
  private AiWorkoutPlayerFragment.Components target;

  @UiThread
  public AiWorkoutPlayerFragment$Components_ViewBinding(AiWorkoutPlayerFragment.Components target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // container is bound from aiWorkoutPerformedExercisesContainer, not from a view called
    // container, so look up the id, not the field name, when editing the layout.
    target.container = Utils.findRequiredViewAsType(source, R.id.aiWorkoutPerformedExercisesContainer, "field 'container'", ViewGroup.class);
    // Play and pause are separate buttons, each with its own field, and both are required in the
    // layout.
    target.play = Utils.findRequiredViewAsType(source, R.id.aiWorkoutPerformedPlay, "field 'play'", Button.class);
    target.pause = Utils.findRequiredViewAsType(source, R.id.aiWorkoutPerformedPause, "field 'pause'", Button.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.aiWorkoutPerformedClose, "field 'close'", Button.class);
    target.exercisesList = Utils.findRequiredViewAsType(source, R.id.aiWorkoutPerformedExercisesList, "field 'exercisesList'", RecyclerView.class);
    // title and subtitle use short generic ids that are searched only inside source.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AiWorkoutPlayerFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The first unbind passes this guard, and later ones throw IllegalStateException.
    this.target = null;

    target.appBarLayout = null;
    target.container = null;
    target.play = null;
    target.pause = null;
    target.close = null;
    target.exercisesList = null;
    target.title = null;
    target.subtitle = null;
  }
}
