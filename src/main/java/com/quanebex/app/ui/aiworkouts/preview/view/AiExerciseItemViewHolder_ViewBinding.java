/*
 * Wires an AiExerciseItemViewHolder to its item view: the constructor looks up four views by id
 * and routes clicks on the container to onItemClick, and unbind undoes both. The container is kept
 * in a field only so unbind can detach its listener.
 */
package com.quanebex.app.ui.aiworkouts.preview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class AiExerciseItemViewHolder_ViewBinding implements Unbinder {
  private AiExerciseItemViewHolder target;

  private View containerView;

  @UiThread
  public AiExerciseItemViewHolder_ViewBinding(final AiExerciseItemViewHolder target,
      View source) {
    this.target = target;

    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.instructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'", TextView.class);
    target.equipment = Utils.findRequiredViewAsType(source, R.id.equipment, "field 'equipment'", TextView.class);
    // The container is fetched without a cast because only its click listener is needed; the
    // description string names the bound method in the error raised when the id is missing.
    containerView = Utils.findRequiredView(source, R.id.container, "method 'onItemClick'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap reaches
    // onItemClick once.
    containerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    AiExerciseItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
    target.name = null;
    target.instructions = null;
    target.equipment = null;

    // The listener is detached before the reference is dropped, so later clicks cannot call into a
    // holder whose fields are now null.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
