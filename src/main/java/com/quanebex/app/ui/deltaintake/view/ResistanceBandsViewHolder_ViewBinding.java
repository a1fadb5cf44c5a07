/*
 * Finds one HeaderSubTextView under a source view, stores it in the holder's resistanceBand field,
 * and clears that field again on unbind.
 */
package com.quanebex.app.ui.deltaintake.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.HeaderSubTextView;

public final class ResistanceBandsViewHolder_ViewBinding implements Unbinder {
  private ResistanceBandsViewHolder holder;

  @UiThread
  public ResistanceBandsViewHolder_ViewBinding(ResistanceBandsViewHolder holder, View source) {
    this.holder = holder;

    // Throws if the id is absent or the found view is not a HeaderSubTextView.
    holder.resistanceBand = Utils.findRequiredViewAsType(source, R.id.fragment_delta_intake_resistance_band, "field 'resistanceBand'", HeaderSubTextView.class);
  }

  @Override
  public void unbind() {
    ResistanceBandsViewHolder holder = this.holder;
    // Calling unbind twice throws here, because the first call set the holder reference to null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.resistanceBand = null;
  }
}
