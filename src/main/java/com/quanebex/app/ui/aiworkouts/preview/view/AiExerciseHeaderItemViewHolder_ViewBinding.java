/*
 * Binds the header TextView of an AiExerciseHeaderItemViewHolder from an inflated item view and
 * clears it again on unbind; the lookup throws if the view has no header id or the view there is
 * not a TextView.
 */
package com.quanebex.app.ui.aiworkouts.preview.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class AiExerciseHeaderItemViewHolder_ViewBinding implements Unbinder {
  private AiExerciseHeaderItemViewHolder target;

  @UiThread
  public AiExerciseHeaderItemViewHolder_ViewBinding(AiExerciseHeaderItemViewHolder target,
      View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerText'", TextView.class);
  }

  @Override
  public void unbind() {
    AiExerciseHeaderItemViewHolder target = this.target;
    // Because target is nulled just below, a second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
  }
}
