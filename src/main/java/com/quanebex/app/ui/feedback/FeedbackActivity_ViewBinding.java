/*
 * Looks up FeedbackActivity's toolbar from the given source view in the constructor and nulls it
 * in unbind, and a second unbind throws IllegalStateException.
 */
package com.quanebex.app.ui.feedback;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import com.quanebex.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if R.id.toolbar is missing or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
