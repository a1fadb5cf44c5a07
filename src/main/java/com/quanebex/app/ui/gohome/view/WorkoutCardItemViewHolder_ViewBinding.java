/*
 * Binds a WorkoutCardItemViewHolder to its card. The title, picture, result icon and start button
 * are plain typed lookups. The postpone button and the card view each get a debounced listener,
 * calling onPostponeClick and onClick. unbind nulls all six holder fields and then detaches both
 * listeners through references this binding kept. The start button receives no listener from this
 * class.
 */
package com.quanebex.app.ui.gohome.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.IconFontView;
import com.google.android.material.card.MaterialCardView;

public final class WorkoutCardItemViewHolder_ViewBinding implements Unbinder {
  private WorkoutCardItemViewHolder target;

  /**
   * This is the uncast postpone view, kept only so that unbind can remove its listener.
   */
  private View workoutPostponeView;

  /**
   * This is the uncast card view, kept for the same reason.
   */
  private View materialCardClickView;

  @UiThread
  public WorkoutCardItemViewHolder_ViewBinding(final WorkoutCardItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.workoutTitle = Utils.findRequiredViewAsType(source, R.id.workout_title, "field 'workoutTitle'", TextView.class);
    target.workoutPicture = Utils.findRequiredViewAsType(source, R.id.workout_picture, "field 'workoutPicture'", ImageView.class);
    target.resultIconView = Utils.findRequiredViewAsType(source, R.id.result_icon_view, "field 'resultIconView'", IconFontView.class);
    target.workoutStart = Utils.findRequiredViewAsType(source, R.id.workout_start, "field 'workoutStart'", Button.class);
    // The view is found once as a plain View and then cast to Button for the holder's field.
    // castView throws if the view with id workout_postpone is some other type.
    view = Utils.findRequiredView(source, R.id.workout_postpone, "field 'workoutPostpone' and method 'onPostponeClick'");
    target.workoutPostpone = Utils.castView(view, R.id.workout_postpone, "field 'workoutPostpone'", Button.class);
    workoutPostponeView = view;
    // Debouncing means a rapid double tap calls onPostponeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostponeClick();
      }
    });
    // The card gets its own listener with the same find-cast-keep pattern. A failed cast to
    // MaterialCardView throws during construction.
    view = Utils.findRequiredView(source, R.id.material_card_view, "field 'materialCardView' and method 'onClick'");
    target.materialCardView = Utils.castView(view, R.id.material_card_view, "field 'materialCardView'", MaterialCardView.class);
    materialCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WorkoutCardItemViewHolder target = this.target;
    // target is nulled on the first call, so any repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutTitle = null;
    target.workoutPicture = null;
    target.resultIconView = null;
    target.workoutStart = null;
    target.workoutPostpone = null;
    target.materialCardView = null;

    // This runs after the holder's fields are null, which is why the kept references are needed to
    // clear both listeners.
    workoutPostponeView.setOnClickListener(null);
    workoutPostponeView = null;
    materialCardClickView.setOnClickListener(null);
    materialCardClickView = null;
  }
}
