/*
 * Connects ExerciseNoteBottomDialog's close and note text fields to views found under the given
 * root, and clears them on unbind. The constructor fails with an exception naming the field if
 * either id is missing or its view is not a TextView.
 */
package com.quanebex.app.ui.aiworkouts.player;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class ExerciseNoteBottomDialog_ViewBinding implements Unbinder {
  private ExerciseNoteBottomDialog target;

  @UiThread
  public ExerciseNoteBottomDialog_ViewBinding(ExerciseNoteBottomDialog target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
  }

  @Override
  public void unbind() {
    ExerciseNoteBottomDialog target = this.target;
    // Only the first unbind succeeds; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.note = null;
  }
}
