/*
 * Binds the RecyclerView with id recycler into SelectTrainingFragment.recycler. Construction fails
 * if that view is missing or of another type. unbind clears the field once.
 */
package com.quanebex.app.ui.selecttraining;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class SelectTrainingFragment_ViewBinding implements Unbinder {
  private SelectTrainingFragment target;

  @UiThread
  public SelectTrainingFragment_ViewBinding(SelectTrainingFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectTrainingFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recycler = null;
  }
}
