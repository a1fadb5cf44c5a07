/*
 * Binds an ExerciseItemViewHolder to its item layout. The constructor fills the holder's picture,
 * name, instructions and equipment fields from the source view and routes container clicks to
 * onItemClick. unbind clears those fields and the listener, and throws if the bindings were
 * already cleared.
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

public final class ExerciseItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were cleared.
   */
  private ExerciseItemViewHolder target;

  private View container;

  @UiThread
  public ExerciseItemViewHolder_ViewBinding(final ExerciseItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.instructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'", TextView.class);
    target.equipment = Utils.findRequiredViewAsType(source, R.id.equipment, "field 'equipment'", TextView.class);
    // The description string appears only in the error thrown when the container id is absent.
    view = Utils.findRequiredView(source, R.id.container, "method 'onItemClick'");
    container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
  }

  @Override

  public void unbind() {
    ExerciseItemViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise clear the fields twice and call
    // setOnClickListener on a nulled container.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
    target.name = null;
    target.instructions = null;
    target.equipment = null;

    container.setOnClickListener(null);
    container = null;
  }
}
