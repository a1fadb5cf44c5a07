/*
 * Binds the sets list and the info layout of a completed exercise's details into a Components
 * holder, and nulls both in unbind.
 */
package com.quanebex.app.ui.aiworkouts.finished.details;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class AiWorkoutCompletedDetailsFragment$Components_ViewBinding implements Unbinder {
  private AiWorkoutCompletedDetailsFragment.Components target;

  @UiThread
  public AiWorkoutCompletedDetailsFragment$Components_ViewBinding(AiWorkoutCompletedDetailsFragment.Components target, View source) {
    this.target = target;

    target.setsList = Utils.findRequiredViewAsType(source, R.id.sets_list, "field 'setsList'", RecyclerView.class);
    // infoLayout is taken as a ViewGroup, so the layout may use any container class at that id,
    // but not a plain view.
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AiWorkoutCompletedDetailsFragment.Components target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setsList = null;
    target.infoLayout = null;
  }
}
