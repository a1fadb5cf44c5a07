/*
 * Binds GoogleFitSyncFragment.Components, made up of the sync and skip buttons and the sub-heading
 * text. It finds them by id in the inflated view and nulls them again in unbind.
 */
package com.quanebex.app.ui.appsanddevices;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class GoogleFitSyncFragment$Components_ViewBinding implements Unbinder {
  private GoogleFitSyncFragment.Components target;

  @UiThread
  public GoogleFitSyncFragment$Components_ViewBinding(GoogleFitSyncFragment.Components target, View source) {
    this.target = target;

    // syncButton is read from the id allow_healthkit, not an id named after the field, so the
    // layout must keep that id for this button. The lookup throws if the view is missing or is not
    // a Button.
    target.syncButton = Utils.findRequiredViewAsType(source, R.id.allow_healthkit, "field 'syncButton'", Button.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skipButton'", Button.class);
    target.subHeading = Utils.findRequiredViewAsType(source, R.id.sub_heading, "field 'subHeading'", TextView.class);
  }

  @Override
  public void unbind() {
    GoogleFitSyncFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.syncButton = null;
    target.skipButton = null;
    target.subHeading = null;
  }
}
