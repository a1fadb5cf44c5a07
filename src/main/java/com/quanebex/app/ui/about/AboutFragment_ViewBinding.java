/*
 * Binds an AboutFragment's views and click handlers from an inflated layout, and undoes that
 * binding. The constructor looks up each required view by id, stores three of them in the
 * fragment's fields, and gives five buttons debounced listeners that call the fragment's click
 * methods; the version view gets no listener. The button views are kept here so that unbind can
 * detach their listeners.
 */
package com.quanebex.app.ui.about;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.IconTextView;
import com.quanebex.app.widget.VersionNumberView;

public final class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View dumpButtonView;

  private View caPolicyButtonView;

  private View softwareButtonView;

  private View eulaButtonView;

  private View policyButtonView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and its message uses the
    // description string.
    view = Utils.findRequiredView(source, R.id.dump_button, "field 'dumpButton' and method 'onDumpDatabaseClick$app_release'");
    // castView throws if the found view is not an IconTextView.
    target.dumpButton = Utils.castView(view, R.id.dump_button, "field 'dumpButton'", IconTextView.class);
    dumpButtonView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps call
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDumpDatabaseClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.ca_policy_button, "field 'caPolicyButton' and method 'onCaPolicyClick$app_release'");
    target.caPolicyButton = Utils.castView(view, R.id.ca_policy_button, "field 'caPolicyButton'", IconTextView.class);
    caPolicyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCaPolicyClick$app_release();
      }
    });
    target.versionView = Utils.findRequiredViewAsType(source, R.id.version_view, "field 'versionView'", VersionNumberView.class);
    // The software, eula and policy buttons have no fragment field; only their view is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.software_button, "method 'onSoftwareClick$app_release'");
    softwareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSoftwareClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.eula_button, "method 'onEulaClick$app_release'");
    eulaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEulaClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.policy_button, "method 'onPolicyClick$app_release'");
    policyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPolicyClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // Clearing target first makes a second call to unbind throw here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's view references and then each listener, so neither the fragment nor
    // this binding keeps the views alive.
    target.dumpButton = null;
    target.caPolicyButton = null;
    target.versionView = null;

    dumpButtonView.setOnClickListener(null);
    dumpButtonView = null;
    caPolicyButtonView.setOnClickListener(null);
    caPolicyButtonView = null;
    softwareButtonView.setOnClickListener(null);
    softwareButtonView = null;
    eulaButtonView.setOnClickListener(null);
    eulaButtonView = null;
    policyButtonView.setOnClickListener(null);
    policyButtonView = null;
  }
}
