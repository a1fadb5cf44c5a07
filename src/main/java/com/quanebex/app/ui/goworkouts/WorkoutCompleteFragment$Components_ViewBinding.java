/*
 * Fills the six view fields of WorkoutCompleteFragment.Components from a layout root by id and
 * clears them again on unbind. Every lookup is required, so a missing view or one of the wrong
 * class throws IllegalStateException naming the field.
 */
package com.quanebex.app.ui.goworkouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quanebex.app.R;

public final class WorkoutCompleteFragment$Components_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and unbind.
   */
  private WorkoutCompleteFragment.Components target;

  @UiThread
  public WorkoutCompleteFragment$Components_ViewBinding(WorkoutCompleteFragment.Components target, View source) {
    this.target = target;

    target.workoutImageView = Utils.findRequiredViewAsType(source, R.id.workout_image_view, "field 'workoutImageView'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.encouragement = Utils.findRequiredViewAsType(source, R.id.encouragement, "field 'encouragement'", TextView.class);
    target.completedDate = Utils.findRequiredViewAsType(source, R.id.completed_date, "field 'completedDate'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkoutCompleteFragment.Components target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutImageView = null;
    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.encouragement = null;
    target.completedDate = null;
  }
}
