/*
 * Binds an ExerciseAlternativeViewHolder to its item layout. The constructor finds the picture,
 * name, exercise option and equipment views inside the source view and stores them on the holder,
 * then hooks the container's clicks to onItemClick. unbind undoes both steps once; a second call
 * throws.
 */
package com.quanebex.app.ui.goworkouts.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class ExerciseAlternativeViewHolder_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which also makes it the marker for bindings already cleared.
   */
  private ExerciseAlternativeViewHolder target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View container;

  @UiThread
  public ExerciseAlternativeViewHolder_ViewBinding(final ExerciseAlternativeViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception rather than leaving
    // the field null.
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.exerciseOption = Utils.findRequiredViewAsType(source, R.id.exercise_option, "field 'exerciseOption'", TextView.class);
    target.equipment = Utils.findRequiredViewAsType(source, R.id.equipment, "field 'equipment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container, "method 'onItemClick'");
    container = view;
    // The debouncing listener drops taps that arrive before the previous click has been posted, so
    // a fast double tap gives one onItemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
  }

  @Override

  public void unbind() {
    ExerciseAlternativeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
    target.name = null;
    target.exerciseOption = null;
    target.equipment = null;

    container.setOnClickListener(null);
    container = null;
  }
}
