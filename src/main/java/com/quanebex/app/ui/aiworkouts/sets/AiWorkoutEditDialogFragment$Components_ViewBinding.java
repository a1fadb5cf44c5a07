/*
 * Binds the set editor's toolbar and its sets, reps and time RecyclerView into
 * AiWorkoutEditDialogFragment.Components from the inflated view. unbind clears both fields again.
 * The layout must contain both ids with these exact types, or construction throws.
 */
package com.quanebex.app.ui.aiworkouts.sets;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class AiWorkoutEditDialogFragment$Components_ViewBinding implements Unbinder {
  private AiWorkoutEditDialogFragment.Components target;

  @UiThread
  public AiWorkoutEditDialogFragment$Components_ViewBinding(AiWorkoutEditDialogFragment.Components target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.setsRepsTimeList = Utils.findRequiredViewAsType(source, R.id.setsRepsTimeList, "field 'setsRepsTimeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AiWorkoutEditDialogFragment.Components target = this.target;
    // The first unbind nulls target, so a repeated call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.setsRepsTimeList = null;
  }
}
