/*
 * Binds the views of an ExerciseFragment.Components holder from a layout root, then releases them.
 * The constructor looks up each id under source and stores the typed view in the matching field.
 * unbind sets every one of those fields back to null and forgets the holder, so it can run once.
 * Every lookup but one is required: a missing view, or a view of another class, throws
 * IllegalStateException naming the field.
 */
package com.quanebex.app.ui.goworkouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.quanebex.app.R;

/**
 * Holds the holder only between binding and unbind; null afterwards marks the bindings as cleared.
 */
public final class ExerciseFragment$Components_ViewBinding implements Unbinder {
  private ExerciseFragment.Components target;

  /**
   * Must run on the UI thread with the layout holding these ids already under source.
   */
  @UiThread
  public ExerciseFragment$Components_ViewBinding(ExerciseFragment.Components target, View source) {
    this.target = target;

    target.exerciseContainer = Utils.findRequiredViewAsType(source, R.id.exerciseContainer, "field 'exerciseContainer'", View.class);
    target.exercisePlayerView = Utils.findRequiredViewAsType(source, R.id.exercisePlayerView, "field 'exercisePlayerView'", PlayerView.class);
    // The guideline is the one optional lookup: when the layout lacks it the field becomes null
    // instead of failing, so code using it has to handle null.
    target.progressBarGuideline = Utils.findOptionalViewAsType(source, R.id.progress_bar_guideline, "field 'progressBarGuideline'", Guideline.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    // Several ids differ from their field names, as desc for descriptionView here and
    // alternativeList for alternativesList. The string argument only names the field in error
    // messages.
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descriptionView'", TextView.class);
    target.exerciseImageView = Utils.findRequiredViewAsType(source, R.id.exerciseImage, "field 'exerciseImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.exerciseTitle, "field 'titleTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.exerciseAmount, "field 'amountTextView'", TextView.class);
    target.equipmentTextView = Utils.findRequiredViewAsType(source, R.id.exerciseEquipment, "field 'equipmentTextView'", TextView.class);
    target.alternativesList = Utils.findRequiredViewAsType(source, R.id.alternativeList, "field 'alternativesList'", RecyclerView.class);
    target.emptyAlternativesTitle = Utils.findRequiredViewAsType(source, R.id.emptyAlternativesTitle, "field 'emptyAlternativesTitle'", TextView.class);
    target.emptyAlternativesMessage = Utils.findRequiredViewAsType(source, R.id.emptyAlternativesMessage, "field 'emptyAlternativesMessage'", TextView.class);
    target.alternativesHeader = Utils.findRequiredViewAsType(source, R.id.alternativeExercisesHeader, "field 'alternativesHeader'", View.class);
    target.spaceView = Utils.findRequiredViewAsType(source, R.id.spaceView, "field 'spaceView'", View.class);
    target.bottomArea = Utils.findRequiredViewAsType(source, R.id.bottomArea, "field 'bottomArea'", View.class);
    target.completeExercise = Utils.findRequiredViewAsType(source, R.id.completeExercise, "field 'completeExercise'", MaterialButton.class);
    target.swipeDownButton = Utils.findRequiredViewAsType(source, R.id.swipeDownButton, "field 'swipeDownButton'", View.class);
    target.noteLayout = Utils.findRequiredViewAsType(source, R.id.noteLayout, "field 'noteLayout'", View.class);
    target.noteView = Utils.findRequiredViewAsType(source, R.id.noteView, "field 'noteView'", TextView.class);
    target.coachAvatarView = Utils.findRequiredViewAsType(source, R.id.coachAvatarView, "field 'coachAvatarView'", ImageView.class);
  }

  /**
   * Nulls every bound field so the holder keeps no reference to the views.
   */
  @Override
  public void unbind() {
    ExerciseFragment.Components target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exerciseContainer = null;
    target.exercisePlayerView = null;
    target.progressBarGuideline = null;
    target.scrollview = null;
    target.descriptionView = null;
    target.exerciseImageView = null;
    target.titleTextView = null;
    target.amountTextView = null;
    target.equipmentTextView = null;
    target.alternativesList = null;
    target.emptyAlternativesTitle = null;
    target.emptyAlternativesMessage = null;
    target.alternativesHeader = null;
    target.spaceView = null;
    target.bottomArea = null;
    target.completeExercise = null;
    target.swipeDownButton = null;
    target.noteLayout = null;
    target.noteView = null;
    target.coachAvatarView = null;
  }
}
