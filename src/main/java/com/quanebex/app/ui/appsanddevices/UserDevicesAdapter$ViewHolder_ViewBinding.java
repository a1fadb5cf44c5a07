/*
 * Binds one row of UserDevicesAdapter: the date text and the device name, held as an IconTextView.
 * Both are looked up inside the row view given as source, and unbind clears them.
 */
package com.quanebex.app.ui.appsanddevices;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.IconTextView;

public final class UserDevicesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserDevicesAdapter.ViewHolder target;

  @UiThread
  public UserDevicesAdapter$ViewHolder_ViewBinding(UserDevicesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", IconTextView.class);
  }

  @Override
  public void unbind() {
    UserDevicesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The first call nulls target, so unbinding the same row twice throws.
    this.target = null;

    target.dateTextView = null;
    target.nameTextView = null;
  }
}
