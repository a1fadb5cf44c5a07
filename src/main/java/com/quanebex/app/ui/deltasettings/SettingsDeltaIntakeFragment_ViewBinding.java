/*
 * Finds the container ViewGroup under a source view, stores it in the fragment's contentContainer
 * field, and clears that field on unbind.
 */
package com.quanebex.app.ui.deltasettings;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class SettingsDeltaIntakeFragment_ViewBinding implements Unbinder {
  private SettingsDeltaIntakeFragment holder;

  @UiThread
  public SettingsDeltaIntakeFragment_ViewBinding(SettingsDeltaIntakeFragment holder, View source) {
    this.holder = holder;

    // Throws if the container id is missing from source or the view found there is not a
    // ViewGroup.
    holder.contentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_settings_delta_intake_container, "field 'contentContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SettingsDeltaIntakeFragment holder = this.holder;
    // A repeated unbind throws here, because the first call already set the holder reference to
    // null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.contentContainer = null;
  }
}
