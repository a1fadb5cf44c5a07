/*
 * Binds all twelve views of the Fitbit integration screen into
 * FitbitIntegrationFragment.Components from one inflated layout. They are the loading indicator,
 * the card and list of devices, the account details with connect and unlink buttons, and the
 * install, installed and launch parts with their containers. unbind releases them all.
 */
package com.quanebex.app.ui.appsanddevices;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class FitbitIntegrationFragment$Components_ViewBinding implements Unbinder {
  private FitbitIntegrationFragment.Components target;

  @UiThread
  public FitbitIntegrationFragment$Components_ViewBinding(FitbitIntegrationFragment.Components target, View source) {
    this.target = target;

    // Every lookup here is required. A layout that lacks any one of these ids, or holds a view of
    // another type at one of them, makes the constructor throw, so the layout must carry all
    // twelve.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.devicesCard = Utils.findRequiredViewAsType(source, R.id.devicesCard, "field 'devicesCard'", View.class);
    target.devicesRecycler = Utils.findRequiredViewAsType(source, R.id.devicesRecycler, "field 'devicesRecycler'", RecyclerView.class);
    target.fitbitAccountName = Utils.findRequiredViewAsType(source, R.id.fitbitAccountName, "field 'fitbitAccountName'", TextView.class);
    target.fitbitConnectButton = Utils.findRequiredViewAsType(source, R.id.fitbitConnectButton, "field 'fitbitConnectButton'", Button.class);
    target.fitbitUnlinkButton = Utils.findRequiredViewAsType(source, R.id.fitbitUnlinkButton, "field 'fitbitUnlinkButton'", Button.class);
    // Field and id names differ from here on: installFitbit reads fitbitInstall, installedFitbit
    // reads fitbitInstalled, and launchFitbitButton reads fitbitLaunchButton. Renaming an id in
    // the layout means changing these lookups, not the fields.
    target.installFitbit = Utils.findRequiredViewAsType(source, R.id.fitbitInstall, "field 'installFitbit'", View.class);
    target.fitbitAccountSection = Utils.findRequiredViewAsType(source, R.id.fitbitAccountSection, "field 'fitbitAccountSection'", View.class);
    target.fitbitConnectContainer = Utils.findRequiredViewAsType(source, R.id.fitbitConnectContainer, "field 'fitbitConnectContainer'", View.class);
    target.fitbitAccountContainer = Utils.findRequiredViewAsType(source, R.id.fitbitAccountContainer, "field 'fitbitAccountContainer'", View.class);
    target.installedFitbit = Utils.findRequiredViewAsType(source, R.id.fitbitInstalled, "field 'installedFitbit'", View.class);
    // launchFitbitButton is typed only as View, so any widget at that id passes the type check.
    target.launchFitbitButton = Utils.findRequiredViewAsType(source, R.id.fitbitLaunchButton, "field 'launchFitbitButton'", View.class);
  }

  @Override
  public void unbind() {
    FitbitIntegrationFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the twelve fields, so calling unbind again hits the check above and
    // throws.
    this.target = null;

    target.progressBar = null;
    target.devicesCard = null;
    target.devicesRecycler = null;
    target.fitbitAccountName = null;
    target.fitbitConnectButton = null;
    target.fitbitUnlinkButton = null;
    target.installFitbit = null;
    target.fitbitAccountSection = null;
    target.fitbitConnectContainer = null;
    target.fitbitAccountContainer = null;
    target.installedFitbit = null;
    target.launchFitbitButton = null;
  }
}
