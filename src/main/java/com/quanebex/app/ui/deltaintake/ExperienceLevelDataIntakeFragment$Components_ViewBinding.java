/*
 * Binds ExperienceLevelDataIntakeFragment.Components to its layout. A progress bar and three
 * HeaderSubTextView choices (none, beginner and intermediate) are found in the constructor and
 * cleared by unbind.
 */
package com.quanebex.app.ui.deltaintake;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.HeaderSubTextView;

public final class ExperienceLevelDataIntakeFragment$Components_ViewBinding implements Unbinder {
  private ExperienceLevelDataIntakeFragment.Components target;

  @UiThread
  public ExperienceLevelDataIntakeFragment$Components_ViewBinding(ExperienceLevelDataIntakeFragment.Components target, View source) {
    this.target = target;

    // This progress bar is looked up under delta_intake_progress, not the intake_progress id the
    // other intake bindings use, so the layout must carry that id.
    target.intakeProgress = Utils.findRequiredViewAsType(source, R.id.delta_intake_progress, "field 'intakeProgress'", ProgressBar.class);
    // Field names drop the experience_ prefix of their ids, so the id, not the field name, is what
    // the layout must match.
    target.none = Utils.findRequiredViewAsType(source, R.id.experience_none, "field 'none'", HeaderSubTextView.class);
    target.beginner = Utils.findRequiredViewAsType(source, R.id.experience_beginner, "field 'beginner'", HeaderSubTextView.class);
    target.intermediate = Utils.findRequiredViewAsType(source, R.id.experience_intermediate, "field 'intermediate'", HeaderSubTextView.class);
  }

  @Override
  public void unbind() {
    ExperienceLevelDataIntakeFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intakeProgress = null;
    target.none = null;
    target.beginner = null;
    target.intermediate = null;
  }
}
