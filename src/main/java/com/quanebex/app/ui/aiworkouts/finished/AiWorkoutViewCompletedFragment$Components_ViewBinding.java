/*
 * Binds the completed-workout screen into a Components holder: an exercise list, workout and date
 * texts, a slider, five star images and a repeat button, ten views in all, each looked up in
 * source. unbind nulls all ten.
 */
package com.quanebex.app.ui.aiworkouts.finished;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.quanebex.app.R;

public final class AiWorkoutViewCompletedFragment$Components_ViewBinding implements Unbinder {
  private AiWorkoutViewCompletedFragment.Components target;

  @UiThread
  public AiWorkoutViewCompletedFragment$Components_ViewBinding(AiWorkoutViewCompletedFragment.Components target, View source) {
    this.target = target;

    // The ids here are generic ones such as date, workout and slider. They resolve only within
    // source, so the same ids in other layouts, like the rating screen's stars and slider, do not
    // interfere.
    target.exerciseList = Utils.findRequiredViewAsType(source, R.id.exerciseList, "field 'exerciseList'", RecyclerView.class);
    target.workout = Utils.findRequiredViewAsType(source, R.id.workout, "field 'workout'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", Slider.class);
    // The stars repeat the rating screen's ids and types, so both layouts must keep them as
    // ImageViews.
    target.starOne = Utils.findRequiredViewAsType(source, R.id.starOne, "field 'starOne'", ImageView.class);
    target.starTwo = Utils.findRequiredViewAsType(source, R.id.starTwo, "field 'starTwo'", ImageView.class);
    target.starThree = Utils.findRequiredViewAsType(source, R.id.starThree, "field 'starThree'", ImageView.class);
    target.starFour = Utils.findRequiredViewAsType(source, R.id.starFour, "field 'starFour'", ImageView.class);
    target.starFive = Utils.findRequiredViewAsType(source, R.id.starFive, "field 'starFive'", ImageView.class);
    target.doItAgain = Utils.findRequiredViewAsType(source, R.id.doItAgain, "field 'doItAgain'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    AiWorkoutViewCompletedFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is saved locally before being cleared, so the fields can still be nulled after
    // the guard.
    this.target = null;

    target.exerciseList = null;
    target.workout = null;
    target.date = null;
    target.slider = null;
    target.starOne = null;
    target.starTwo = null;
    target.starThree = null;
    target.starFour = null;
    target.starFive = null;
    target.doItAgain = null;
  }
}
