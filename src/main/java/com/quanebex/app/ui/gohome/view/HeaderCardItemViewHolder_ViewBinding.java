/*
 * Binds a HeaderCardItemViewHolder by storing a header text view and an action button whose
 * debounced taps call the holder's onClick. unbind nulls both fields and removes the button's
 * listener.
 */
package com.quanebex.app.ui.gohome.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.quanebex.app.R;

public final class HeaderCardItemViewHolder_ViewBinding implements Unbinder {
  private HeaderCardItemViewHolder target;

  private View actionMessageView;

  @UiThread
  public HeaderCardItemViewHolder_ViewBinding(final HeaderCardItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    // The view is looked up once as a plain View and then cast to MaterialButton for the typed
    // field. castView throws if the view there is not a MaterialButton. The uncast reference is
    // kept in actionMessageView for removing the listener later.
    view = Utils.findRequiredView(source, R.id.actionMessage, "field 'actionMessage' and method 'onClick'");
    target.actionMessage = Utils.castView(view, R.id.actionMessage, "field 'actionMessage'", MaterialButton.class);
    actionMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HeaderCardItemViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.actionMessage = null;

    // This is detached after target.actionMessage is cleared, using the reference the binding kept
    // itself.
    actionMessageView.setOnClickListener(null);
    actionMessageView = null;
  }
}
