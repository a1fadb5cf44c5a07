/*
 * Binds the two buttons of the feedback prompt, one to go to feedback and one to cancel, into a
 * Components holder, and clears them in unbind.
 */
package com.quanebex.app.ui.aiworkouts.feedback;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.quanebex.app.R;

public final class AiWorkoutFeedbackFragment$Components_ViewBinding implements Unbinder {
  private AiWorkoutFeedbackFragment.Components target;

  @UiThread
  public AiWorkoutFeedbackFragment$Components_ViewBinding(AiWorkoutFeedbackFragment.Components target, View source) {
    this.target = target;

    target.goToFeedback = Utils.findRequiredViewAsType(source, R.id.goToFeedback, "field 'goToFeedback'", MaterialButton.class);
    target.cancelFeedback = Utils.findRequiredViewAsType(source, R.id.cancelFeedback, "field 'cancelFeedback'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    AiWorkoutFeedbackFragment.Components target = this.target;
    // Throws on a second call because target is already null, so callers may unbind at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goToFeedback = null;
    target.cancelFeedback = null;
  }
}
