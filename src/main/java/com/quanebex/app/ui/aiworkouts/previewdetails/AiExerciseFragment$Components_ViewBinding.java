/*
 * Binds the exercise preview details into a Components holder: a video player, a scroll view,
 * description, equipment and title texts, an image, and the alternatives header and list, eight
 * views from source. unbind nulls all eight.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.quanebex.app.R;

public final class AiExerciseFragment$Components_ViewBinding implements Unbinder {
  private AiExerciseFragment.Components target;

  @UiThread
  public AiExerciseFragment$Components_ViewBinding(AiExerciseFragment.Components target, View source) {
    this.target = target;

    // These field names match the alternatives screen's holder, but the ids differ, such as
    // exercisePlayerView here against playerView there, so each layout must keep its own ids.
    target.exercisePlayerView = Utils.findRequiredViewAsType(source, R.id.exercisePlayerView, "field 'exercisePlayerView'", PlayerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.exerciseDescription, "field 'descriptionView'", TextView.class);
    target.exerciseImageView = Utils.findRequiredViewAsType(source, R.id.exerciseImage, "field 'exerciseImageView'", ImageView.class);
    target.equipmentTextView = Utils.findRequiredViewAsType(source, R.id.exerciseEquipment, "field 'equipmentTextView'", TextView.class);
    target.exerciseTitle = Utils.findRequiredViewAsType(source, R.id.exerciseTitle, "field 'exerciseTitle'", TextView.class);
    // alternativeHeader is only required to be a View, so its widget type in the layout is free.
    target.alternativeHeader = Utils.findRequiredViewAsType(source, R.id.alternativeHeader, "field 'alternativeHeader'", View.class);
    target.alternativeList = Utils.findRequiredViewAsType(source, R.id.alternativeList, "field 'alternativeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AiExerciseFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a second unbind throws, so the fragment must call it at most once per
    // binding.
    this.target = null;

    target.exercisePlayerView = null;
    target.scrollview = null;
    target.descriptionView = null;
    target.exerciseImageView = null;
    target.equipmentTextView = null;
    target.exerciseTitle = null;
    target.alternativeHeader = null;
    target.alternativeList = null;
  }
}
