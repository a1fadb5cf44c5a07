/*
 * Binds a workout list item's views into a WorkoutItemViewHolder and routes taps on its postpone
 * button and card to the holder's onPostponeClick and onClick. Both listeners are ButterKnife
 * DebouncingOnClickListener subclasses, so taps are debounced before reaching the holder. unbind
 * nulls the holder fields, detaches both listeners and rejects a second call.
 */
package com.quanebex.app.ui.workouts.view;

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

public final class WorkoutItemViewHolder_ViewBinding implements Unbinder {
  private WorkoutItemViewHolder target;

  /**
   * Kept so unbind can remove the postpone listener, because the holder's own field is nulled
   * along with the others.
   */
  private View postponeView;

  private View cardClickView;

  @UiThread
  public WorkoutItemViewHolder_ViewBinding(final WorkoutItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.workoutTitle = Utils.findRequiredViewAsType(source, R.id.workout_title, "field 'workoutTitle'", TextView.class);
    target.workoutPicture = Utils.findRequiredViewAsType(source, R.id.workout_picture, "field 'workoutPicture'", ImageView.class);
    target.resultIconView = Utils.findRequiredViewAsType(source, R.id.result_icon_view, "field 'resultIconView'", IconFontView.class);
    target.workoutStart = Utils.findRequiredViewAsType(source, R.id.workout_start, "field 'workoutStart'", Button.class);
    // The untyped lookup is used because the same raw view both becomes the field and receives the
    // click listener; castView then checks its type against Button.
    view = Utils.findRequiredView(source, R.id.workout_postpone, "field 'workoutPostpone' and method 'onPostponeClick'");
    target.workoutPostpone = Utils.castView(view, R.id.workout_postpone, "field 'workoutPostpone'", Button.class);
    postponeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target, so the listener keeps a
        // reference to the holder until unbind removes it.
        target.onPostponeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.material_card_view, "field 'materialCardView' and method 'onClick'");
    target.materialCardView = Utils.castView(view, R.id.material_card_view, "field 'materialCardView'", MaterialCardView.class);
    cardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WorkoutItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutTitle = null;
    target.workoutPicture = null;
    target.resultIconView = null;
    target.workoutStart = null;
    target.workoutPostpone = null;
    target.materialCardView = null;

    // Removing the listeners drops the anonymous classes' reference to the holder, which the views
    // would otherwise keep alive.
    postponeView.setOnClickListener(null);
    postponeView = null;
    cardClickView.setOnClickListener(null);
    cardClickView = null;
  }
}
