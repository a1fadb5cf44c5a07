/*
 * Binds the four views of the agreement history list screen into a Components holder: the list,
 * the pull-to-refresh container, the error state view and the progress bar. unbind releases them.
 */
package com.quanebex.app.ui.agreement;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;

public final class AgreementHistoryFragment$Components_ViewBinding implements Unbinder {
  private AgreementHistoryFragment.Components target;

  @UiThread
  public AgreementHistoryFragment$Components_ViewBinding(AgreementHistoryFragment.Components target, View source) {
    this.target = target;

    // These camelCase ids must match the layout exactly; a missing one stops construction with an
    // IllegalStateException.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ScreenStateView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AgreementHistoryFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling fields again, and the
    // local copy keeps the holder reachable for the lines below.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.errorView = null;
    target.progress = null;
  }
}
