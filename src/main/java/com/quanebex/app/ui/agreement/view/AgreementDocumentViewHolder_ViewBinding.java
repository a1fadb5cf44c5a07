/*
 * Looks up the ActionItemView with id as_login_document_view, stores it in documentView and sends
 * its clicks to the holder's onClick(). unbind() clears the field and detaches the listener.
 */
package com.quanebex.app.ui.agreement.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ActionItemView;

public final class AgreementDocumentViewHolder_ViewBinding implements Unbinder {
  private AgreementDocumentViewHolder target;

  /**
   * Kept so unbind() can remove the listener from the same view after target is gone.
   */
  private View documentClickView;

  @UiThread
  public AgreementDocumentViewHolder_ViewBinding(final AgreementDocumentViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.as_login_document_view, "field 'documentView' and method 'onClick'");
    target.documentView = Utils.castView(view, R.id.as_login_document_view, "field 'documentView'", ActionItemView.class);
    documentClickView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AgreementDocumentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.documentView = null;

    // The anonymous listener captures target, so detaching it stops the view from keeping the
    // holder reachable.
    documentClickView.setOnClickListener(null);
    documentClickView = null;
  }
}
