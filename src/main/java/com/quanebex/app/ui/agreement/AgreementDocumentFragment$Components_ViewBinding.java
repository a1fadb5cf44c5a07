/*
 * Finds the web view and progress bar of an agreement document layout and stores them in a
 * Components holder; unbind nulls both and may run only once.
 */
package com.quanebex.app.ui.agreement;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class AgreementDocumentFragment$Components_ViewBinding implements Unbinder {
  private AgreementDocumentFragment.Components target;

  @UiThread
  public AgreementDocumentFragment$Components_ViewBinding(AgreementDocumentFragment.Components target, View source) {
    this.target = target;

    // Each lookup is limited to source and throws an IllegalStateException quoting the field if
    // the id is missing or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AgreementDocumentFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
