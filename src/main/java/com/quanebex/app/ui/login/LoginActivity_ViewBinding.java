/*
 * Connects a LoginActivity to its layout: the constructor looks up the background and back views
 * by id, stores them in the activity and routes back clicks to onBack, and unbind undoes both.
 */
package com.quanebex.app.ui.login;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.backgroundBlurred = Utils.findRequiredView(source, R.id.background, "field 'backgroundBlurred'");
    View view;
    // findRequiredView throws if the id is missing; the text only names what was being bound, for
    // that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBack'");
    target.back = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundBlurred = null;
    target.back = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
