/*
 * Binds five ActionItemView rows into ClientsTabRetentionScoreFilterFragment.Components: green,
 * yellow, red and gray buckets plus new clients. The constructor throws on a missing id or a wrong
 * view class. unbind nulls all five fields and may be called only once.
 */
package com.quanebex.app.ui.clients;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ActionItemView;

public final class ClientsTabRetentionScoreFilterFragment$Components_ViewBinding implements Unbinder {
  private ClientsTabRetentionScoreFilterFragment.Components target;

  @UiThread
  public ClientsTabRetentionScoreFilterFragment$Components_ViewBinding(ClientsTabRetentionScoreFilterFragment.Components target, View source) {
    this.target = target;

    target.greenClientsItem = Utils.findRequiredViewAsType(source, R.id.green_clients_item, "field 'greenClientsItem'", ActionItemView.class);
    target.yellowClientsItem = Utils.findRequiredViewAsType(source, R.id.yellow_clients_item, "field 'yellowClientsItem'", ActionItemView.class);
    target.redClientsItem = Utils.findRequiredViewAsType(source, R.id.red_clients_item, "field 'redClientsItem'", ActionItemView.class);
    target.grayClientsItem = Utils.findRequiredViewAsType(source, R.id.gray_clients_item, "field 'grayClientsItem'", ActionItemView.class);
    // new_clients_item is bound with the four color rows, in the same required way.
    target.newClientsItem = Utils.findRequiredViewAsType(source, R.id.new_clients_item, "field 'newClientsItem'", ActionItemView.class);
  }

  @Override
  public void unbind() {
    ClientsTabRetentionScoreFilterFragment.Components target = this.target;
    // target serves as the bound flag: null means unbind has already run, and calling it again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.greenClientsItem = null;
    target.yellowClientsItem = null;
    target.redClientsItem = null;
    target.grayClientsItem = null;
    target.newClientsItem = null;
  }
}
