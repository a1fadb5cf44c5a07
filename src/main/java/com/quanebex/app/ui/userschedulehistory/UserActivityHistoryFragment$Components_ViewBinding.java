/*
 * Binds the list, the progress view and the empty and error ScreenStateView of
 * UserActivityHistoryFragment.Components from an inflated layout, and sets all four to null on
 * unbind, so the Components object holds no views after that.
 */
package com.quanebex.app.ui.userschedulehistory;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;

public final class UserActivityHistoryFragment$Components_ViewBinding implements Unbinder {
  private UserActivityHistoryFragment.Components target;

  @UiThread
  public UserActivityHistoryFragment$Components_ViewBinding(UserActivityHistoryFragment.Components target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", View.class);
    // Both screen state fields are bound as ScreenStateView, so the emptyScreen and errorScreen
    // ids must be that widget in the layout, or the lookup throws and names the field.
    target.emptyScreenStateView = Utils.findRequiredViewAsType(source, R.id.emptyScreen, "field 'emptyScreenStateView'", ScreenStateView.class);
    target.errorScreenStateView = Utils.findRequiredViewAsType(source, R.id.errorScreen, "field 'errorScreenStateView'", ScreenStateView.class);
  }

  @Override
  public void unbind() {
    UserActivityHistoryFragment.Components target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.progress = null;
    target.emptyScreenStateView = null;
    target.errorScreenStateView = null;
  }
}
