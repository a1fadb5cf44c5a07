/*
 * Binds eleven views of the exercise alternatives screen into a Components holder: a toolbar, a
 * video player view, a scroll view, description, equipment and title texts, an image, a header,
 * the alternatives list, and the choose area with its button. unbind releases them all.
 */
package com.quanebex.app.ui.aiworkouts.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.quanebex.app.R;

public final class AiExerciseAlternativesFragment$Components_ViewBinding implements Unbinder {
  private AiExerciseAlternativesFragment.Components target;

  @UiThread
  public AiExerciseAlternativesFragment$Components_ViewBinding(AiExerciseAlternativesFragment.Components target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Field names differ from the ids here; for example, exercisePlayerView comes from playerView
    // and descriptionView from txv_description. The quoted description in an error names the
    // field, not the id.
    target.exercisePlayerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'exercisePlayerView'", PlayerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.txv_description, "field 'descriptionView'", TextView.class);
    target.exerciseImageView = Utils.findRequiredViewAsType(source, R.id.imv_exercise, "field 'exerciseImageView'", ImageView.class);
    target.equipmentTextView = Utils.findRequiredViewAsType(source, R.id.txv_equipment, "field 'equipmentTextView'", TextView.class);
    target.exerciseTitle = Utils.findRequiredViewAsType(source, R.id.txv_exercise_title, "field 'exerciseTitle'", TextView.class);
    // alternativeHeader and chooseArea are typed loosely as View and ViewGroup, so any view class,
    // or any container class, fits at those ids.
    target.alternativeHeader = Utils.findRequiredViewAsType(source, R.id.txv_choose_alternative, "field 'alternativeHeader'", View.class);
    target.alternativeList = Utils.findRequiredViewAsType(source, R.id.lst_alternative, "field 'alternativeList'", RecyclerView.class);
    target.chooseArea = Utils.findRequiredViewAsType(source, R.id.chooseArea, "field 'chooseArea'", ViewGroup.class);
    target.chooseAlternative = Utils.findRequiredViewAsType(source, R.id.chooseAlternative, "field 'chooseAlternative'", Button.class);
  }

  @Override
  public void unbind() {
    AiExerciseAlternativesFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled before the fields, a second call on this binder throws and cannot
    // clear fields that a later binding has set.
    this.target = null;

    target.toolbar = null;
    target.exercisePlayerView = null;
    target.scrollview = null;
    target.descriptionView = null;
    target.exerciseImageView = null;
    target.equipmentTextView = null;
    target.exerciseTitle = null;
    target.alternativeHeader = null;
    target.alternativeList = null;
    target.chooseArea = null;
    target.chooseAlternative = null;
  }
}
