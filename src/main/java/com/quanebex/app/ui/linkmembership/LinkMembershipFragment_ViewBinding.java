/*
 * Wires the three buttons of a LinkMembershipFragment to its phone, email and keyfob click
 * handlers. Unlike the other bindings, it assigns no fields on the fragment. It only keeps each
 * button so unbind can remove the listener again.
 */
package com.quanebex.app.ui.linkmembership;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class LinkMembershipFragment_ViewBinding implements Unbinder {
  private LinkMembershipFragment target;

  /**
   * This and the two fields below are the only references to the buttons, and unbind needs them to
   * clear the listeners.
   */
  private View phoneButtonView;

  private View emailButtonView;

  private View keyfobButtonView;

  @UiThread
  public LinkMembershipFragment_ViewBinding(final LinkMembershipFragment target, View source) {
    this.target = target;

    // One local is reused for all three lookups. Each result is copied into its own field before
    // the local is overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.phoneButton, "method 'onPhoneClick$app_release'");
    phoneButtonView = view;
    // A debouncing listener, so rapid repeated taps on a button run its handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.emailButton, "method 'onEmailClick$app_release'");
    emailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.keyfobButton, "method 'onKeyfobClick$app_release'");
    keyfobButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKeyfobClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // This checks and clears the field directly. Since no fragment fields were bound, there is
    // nothing on the target to null, only the listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    phoneButtonView.setOnClickListener(null);
    phoneButtonView = null;
    emailButtonView.setOnClickListener(null);
    emailButtonView = null;
    keyfobButtonView.setOnClickListener(null);
    keyfobButtonView = null;
  }
}
