/*
 * Binds five views of an ExerciseSetCardView from the source view: the card container, the child
 * container layout, the name and number text views, and the checkmark image. Unbind clears the
 * same five fields.
 */
package com.quanebex.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.google.android.material.card.MaterialCardView;

public final class ExerciseSetCardView_ViewBinding implements Unbinder {
  private ExerciseSetCardView target;

  @UiThread
  public ExerciseSetCardView_ViewBinding(ExerciseSetCardView target, View source) {
    this.target = target;

    // The fields are assigned from another class, so they cannot be private in
    // ExerciseSetCardView.
    target.setContainer = Utils.findRequiredViewAsType(source, R.id.exerciseSetContainer, "field 'setContainer'", MaterialCardView.class);
    target.childContainer = Utils.findRequiredViewAsType(source, R.id.exercise_child_container, "field 'childContainer'", LinearLayout.class);
    target.upperName = Utils.findRequiredViewAsType(source, R.id.exercise_set_name, "field 'upperName'", TextView.class);
    target.bottomNumber = Utils.findRequiredViewAsType(source, R.id.exercise_set_number, "field 'bottomNumber'", TextView.class);
    target.checkmark = Utils.findRequiredViewAsType(source, R.id.exercise_set_checkmark, "field 'checkmark'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExerciseSetCardView target = this.target;
    // Clearing target first makes any later unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setContainer = null;
    target.childContainer = null;
    target.upperName = null;
    target.bottomNumber = null;
    target.checkmark = null;
  }
}
