/*
 * Connects the dialog's download button to onDownloadButtonClick and removes that listener again
 * in unbind().
 */
package com.quanebex.app.ui.integration;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class DownloadFitbitDialogFragment_ViewBinding implements Unbinder {
  private DownloadFitbitDialogFragment target;

  /**
   * The button is kept here rather than on the fragment, so unbind() can still reach it to detach
   * the listener.
   */
  private View downloadButton;

  @UiThread
  public DownloadFitbitDialogFragment_ViewBinding(final DownloadFitbitDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fitbitDownloadButton, "method 'onDownloadButtonClick'");
    downloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDownloadButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // This runs after the null check. On a second unbind() the exception fires before
    // downloadButton, already null, would be dereferenced.
    downloadButton.setOnClickListener(null);
    downloadButton = null;
  }
}
