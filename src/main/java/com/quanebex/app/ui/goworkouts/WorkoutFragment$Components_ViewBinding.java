/*
 * Fills the view fields of WorkoutFragment.Components from a layout root by id and nulls them
 * again on unbind. All ten lookups are required: a missing view or one of the wrong class throws
 * IllegalStateException naming the field. After unbind the binding forgets its holder, so a second
 * unbind throws.
 */
package com.quanebex.app.ui.goworkouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.quanebex.app.R;

public final class WorkoutFragment$Components_ViewBinding implements Unbinder {
  private WorkoutFragment.Components target;

  @UiThread
  public WorkoutFragment$Components_ViewBinding(WorkoutFragment.Components target, View source) {
    this.target = target;

    // progress and bottomArea are bound as plain View, so any view class under those ids is
    // accepted.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", View.class);
    target.bottomArea = Utils.findRequiredViewAsType(source, R.id.bottomArea, "field 'bottomArea'", View.class);
    target.startWorkoutButton = Utils.findRequiredViewAsType(source, R.id.startWorkoutButton, "field 'startWorkoutButton'", MaterialButton.class);
    target.workoutDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.workoutDescriptionTextView, "field 'workoutDescriptionTextView'", TextView.class);
    target.workoutImageView = Utils.findRequiredViewAsType(source, R.id.workoutImageView, "field 'workoutImageView'", ImageView.class);
    target.requirementsTextView = Utils.findRequiredViewAsType(source, R.id.requirementsTextView, "field 'requirementsTextView'", TextView.class);
    target.exercisesRecyclerView = Utils.findRequiredViewAsType(source, R.id.exercisesRecyclerView, "field 'exercisesRecyclerView'", RecyclerView.class);
    // The id is app_bar while the field is appBarLayout, and the string argument names the field
    // only for error messages.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WorkoutFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the views.
    target.progress = null;
    target.bottomArea = null;
    target.startWorkoutButton = null;
    target.workoutDescriptionTextView = null;
    target.workoutImageView = null;
    target.requirementsTextView = null;
    target.exercisesRecyclerView = null;
    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
  }
}
