/*
 * Binds the three week-range rows (one week, two weeks, more weeks) into
 * ClientsTabLastFilterFragment.Components and nulls them in unbind. The binding depends only on
 * the Components type, so every layout it binds must contain all three ids as ActionItemView
 * views.
 */
package com.quanebex.app.ui.clients;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ActionItemView;

public final class ClientsTabLastFilterFragment$Components_ViewBinding implements Unbinder {
  private ClientsTabLastFilterFragment.Components target;

  @UiThread
  public ClientsTabLastFilterFragment$Components_ViewBinding(ClientsTabLastFilterFragment.Components target, View source) {
    this.target = target;

    target.oneWeekClientsItem = Utils.findRequiredViewAsType(source, R.id.oneWeekClientsItem, "field 'oneWeekClientsItem'", ActionItemView.class);
    target.twoWeeksClientsItem = Utils.findRequiredViewAsType(source, R.id.twoWeeksClientsItem, "field 'twoWeeksClientsItem'", ActionItemView.class);
    target.moreWeeksClientsItem = Utils.findRequiredViewAsType(source, R.id.moreWeeksClientsItem, "field 'moreWeeksClientsItem'", ActionItemView.class);
  }

  @Override
  public void unbind() {
    ClientsTabLastFilterFragment.Components target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneWeekClientsItem = null;
    target.twoWeeksClientsItem = null;
    target.moreWeeksClientsItem = null;
  }
}
