/*
 * Binds the stepper, source section and progress views of a ManageAutomatedGoalFragment from an
 * inflated layout. unbind nulls every one of those fields again, so after unbinding the fragment
 * holds none of these views.
 */
package com.quanebex.app.ui.goalsandstats;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.IconFontView;
import com.quanebex.app.widget.StepperView;

public final class ManageAutomatedGoalFragment_ViewBinding implements Unbinder {
  private ManageAutomatedGoalFragment target;

  @UiThread
  public ManageAutomatedGoalFragment_ViewBinding(ManageAutomatedGoalFragment target, View source) {
    this.target = target;

    target.stepper = Utils.findRequiredViewAsType(source, R.id.stepper, "field 'stepper'", StepperView.class);
    // Plain View lookups with no type check: these two fields accept any view class found under
    // their ids.
    target.visitHistoryView = Utils.findRequiredView(source, R.id.view_visit_history, "field 'visitHistoryView'");
    target.sourceView = Utils.findRequiredView(source, R.id.source_view, "field 'sourceView'");
    // Both icon fields must be IconFontView; a different widget under either id makes
    // findRequiredViewAsType throw with the field name in its message.
    target.sourceIcon = Utils.findRequiredViewAsType(source, R.id.source_icon, "field 'sourceIcon'", IconFontView.class);
    target.sourceStatusIcon = Utils.findRequiredViewAsType(source, R.id.source_status_icon, "field 'sourceStatusIcon'", IconFontView.class);
    target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.source_text_view, "field 'sourceTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ManageAutomatedGoalFragment target = this.target;
    // Guard against a repeated unbind: target is cleared before the fields, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here; a field bound above without a matching
    // line here would keep its view after unbind.
    target.stepper = null;
    target.visitHistoryView = null;
    target.sourceView = null;
    target.sourceIcon = null;
    target.sourceStatusIcon = null;
    target.sourceTextView = null;
    target.progressBar = null;
  }
}
