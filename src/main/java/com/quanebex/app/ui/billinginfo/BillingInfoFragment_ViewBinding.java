/*
 * Binds BillingInfoFragment's phone button as a field and routes clicks on the email view to
 * onEmailClick through a debouncing listener. The email view is kept in emailView only so that
 * unbind can detach that listener.
 */
package com.quanebex.app.ui.billinginfo;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class BillingInfoFragment_ViewBinding implements Unbinder {
  private BillingInfoFragment target;

  private View emailView;

  @UiThread
  public BillingInfoFragment_ViewBinding(final BillingInfoFragment target, View source) {
    this.target = target;

    View view;
    target.phoneButton = Utils.findRequiredView(source, R.id.phone_billing_info, "field 'phoneButton'");
    view = Utils.findRequiredView(source, R.id.email_billing_info, "method 'onEmailClick'");
    emailView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the previous one. A quick double tap therefore calls onEmailClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailClick();
      }
    });
  }

  @Override
  public void unbind() {
    BillingInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneButton = null;

    // The listener holds the fragment, so it must be removed; otherwise the view would keep the
    // fragment reachable after unbind.
    emailView.setOnClickListener(null);
    emailView = null;
  }
}
