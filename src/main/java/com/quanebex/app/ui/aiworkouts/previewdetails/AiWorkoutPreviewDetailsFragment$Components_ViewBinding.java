/*
 * Binds the container view and the exercise ViewPager2 into
 * AiWorkoutPreviewDetailsFragment.Components from the inflated view passed as source. unbind then
 * clears both fields. Each lookup is required: if the id is missing or its view has another type,
 * the constructor throws, and the error names the quoted field.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class AiWorkoutPreviewDetailsFragment$Components_ViewBinding implements Unbinder {
  private AiWorkoutPreviewDetailsFragment.Components target;

  @UiThread
  public AiWorkoutPreviewDetailsFragment$Components_ViewBinding(AiWorkoutPreviewDetailsFragment.Components target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", View.class);
    target.exercisePager = Utils.findRequiredViewAsType(source, R.id.pager_exercise, "field 'exercisePager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    AiWorkoutPreviewDetailsFragment.Components target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.exercisePager = null;
  }
}
