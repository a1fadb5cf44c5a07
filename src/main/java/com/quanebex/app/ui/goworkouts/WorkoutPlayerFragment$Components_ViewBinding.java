/*
 * Binds the container, the exercise pager and the progress bar of WorkoutPlayerFragment.Components
 * from a layout root, each lookup required and throwing IllegalStateException when the view is
 * missing, then nulls them on unbind.
 */
package com.quanebex.app.ui.goworkouts;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class WorkoutPlayerFragment$Components_ViewBinding implements Unbinder {
  private WorkoutPlayerFragment.Components target;

  @UiThread
  public WorkoutPlayerFragment$Components_ViewBinding(WorkoutPlayerFragment.Components target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.workout_player_container, "field 'container'", View.class);
    target.exercisePager = Utils.findRequiredViewAsType(source, R.id.exercise_pager, "field 'exercisePager'", ViewPager2.class);
    target.exerciseProgressBar = Utils.findRequiredViewAsType(source, R.id.exercise_progress_bar, "field 'exerciseProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WorkoutPlayerFragment.Components target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.exercisePager = null;
    target.exerciseProgressBar = null;
  }
}
