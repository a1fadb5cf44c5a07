/*
 * Binds a SessionTypeItemViewHolder to its item layout. The constructor finds the container, icon,
 * title and description views in the source view, stores them on the holder and sends container
 * clicks to the holder's onClick. unbind undoes all of it, and it may run only once per binding.
 */
package com.quanebex.app.ui.selecttraining.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.widget.IconFontView;
import com.vi.datasdk.R;

public final class SessionTypeItemViewHolder_ViewBinding implements Unbinder {
  private SessionTypeItemViewHolder target;

  /**
   * Kept apart from target.containerView so that unbind can still remove the click listener after
   * the holder's fields have been cleared.
   */
  private View viewContainer;

  @UiThread
  public SessionTypeItemViewHolder_ViewBinding(final SessionTypeItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no view with this id; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.container, "field 'containerView' and method 'onClick'");
    target.containerView = view;
    viewContainer = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.iconView = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'iconView'", IconFontView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SessionTypeItemViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.iconView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
