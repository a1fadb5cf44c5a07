/*
 * Binds the activity's back view both as a field and as the trigger for onBack(), and undoes both
 * in unbind().
 */
package com.quanebex.app.ui.linkmembership;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class LinkMembershipActivity_ViewBinding implements Unbinder {
  private LinkMembershipActivity target;

  private View backView;

  @UiThread
  public LinkMembershipActivity_ViewBinding(final LinkMembershipActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException if the layout lacks R.id.back; the quoted text only
    // labels that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBack'");
    target.back = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the method null this.target first and still clear the activity's
    // field.
    LinkMembershipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
