/*
 * Binds the eight views of one goal row of GoalsAndStatsAdapter into its GoalsViewHolder: name,
 * date and section labels, a progress text and panel, a bubble progress bar, and increase and
 * decrease buttons. No click listeners are set here, so unbind only nulls the fields after the
 * once-only guard.
 */
package com.quanebex.app.ui.goalsandstats.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.BubbleProgressBar;
import com.quanebex.app.widget.IconFontView;
import com.quanebex.app.widget.IconTextView;
import com.quanebex.app.widget.ProgressTextView;

public final class GoalsAndStatsAdapter$GoalsViewHolder_ViewBinding implements Unbinder {
  private GoalsAndStatsAdapter.GoalsViewHolder target;

  @UiThread
  public GoalsAndStatsAdapter$GoalsViewHolder_ViewBinding(GoalsAndStatsAdapter.GoalsViewHolder target, View source) {
    this.target = target;

    // goalName must be an IconTextView, and each lookup throws IllegalStateException on a missing
    // id or another class, so a bad row layout fails as soon as the holder is bound.
    target.goalName = Utils.findRequiredViewAsType(source, R.id.goal_name, "field 'goalName'", IconTextView.class);
    target.goalDate = Utils.findRequiredViewAsType(source, R.id.goal_date, "field 'goalDate'", TextView.class);
    target.goalSection = Utils.findRequiredViewAsType(source, R.id.goal_section, "field 'goalSection'", TextView.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text_view, "field 'progressTextView'", ProgressTextView.class);
    // progressPanel is cast to LinearLayout, so changing that container's type in the layout also
    // needs this line changed.
    target.progressPanel = Utils.findRequiredViewAsType(source, R.id.progress_panel, "field 'progressPanel'", LinearLayout.class);
    target.progressBubble = Utils.findRequiredViewAsType(source, R.id.progress_bubble, "field 'progressBubble'", BubbleProgressBar.class);
    // Both buttons must be IconFontView; an ordinary ImageButton or Button under these ids fails
    // the class check.
    target.increaseButton = Utils.findRequiredViewAsType(source, R.id.increase_button, "field 'increaseButton'", IconFontView.class);
    target.decreaseButton = Utils.findRequiredViewAsType(source, R.id.decrease_button, "field 'decreaseButton'", IconFontView.class);
  }

  @Override
  public void unbind() {
    GoalsAndStatsAdapter.GoalsViewHolder target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goalName = null;
    target.goalDate = null;
    target.goalSection = null;
    target.progressTextView = null;
    target.progressPanel = null;
    target.progressBubble = null;
    target.increaseButton = null;
    target.decreaseButton = null;
  }
}
