/*
 * Binds SettingsDialogFragment.Components to a dialog layout, resolving an AndroidX toolbar and a
 * settings RecyclerView in the constructor and clearing both in unbind.
 */
package com.quanebex.app.ui.deltasettings.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class SettingsDialogFragment$Components_ViewBinding implements Unbinder {
  private SettingsDialogFragment.Components target;

  @UiThread
  public SettingsDialogFragment$Components_ViewBinding(SettingsDialogFragment.Components target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The id is the camelCase settingsList; a layout using a snake_case id would make this
    // required lookup throw.
    target.settingsList = Utils.findRequiredViewAsType(source, R.id.settingsList, "field 'settingsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingsDialogFragment.Components target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.settingsList = null;
  }
}
