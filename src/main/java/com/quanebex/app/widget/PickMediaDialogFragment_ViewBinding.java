/*
 * Wires three buttons in a fragment's view to the fragment's capture-image, capture-video and
 * gallery methods, and later detaches them. The constructor looks up each view by id, keeps it in
 * a field and installs a click listener that calls straight into the fragment. unbind must then be
 * called once; it removes each listener and drops every held reference, so neither the views nor
 * the fragment stay reachable from this object.
 */
package com.quanebex.app.widget;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class PickMediaDialogFragment_ViewBinding implements Unbinder {
  private PickMediaDialogFragment target;

  /**
   * Kept only so unbind can remove the listener, because the local button variable is gone once
   * the constructor returns.
   */
  private View captureImageView;

  private View captureVideoView;

  private View chooseFromGalleryView;

  @UiThread
  public PickMediaDialogFragment_ViewBinding(final PickMediaDialogFragment fragment, View view) {
    this.target = fragment;

    View captureImageButton;
    // findRequiredView throws if the id is absent, and the description names the method that
    // needed it, so a layout missing any of the three buttons fails here rather than at click
    // time.
    captureImageButton = Utils.findRequiredView(view, R.id.capture_image, "method 'captureImage'");
    captureImageView = captureImageButton;
    // The debouncing listener drops a second click that arrives before the first one's handling
    // has finished, so a double tap does not start two captures.
    captureImageButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.captureImage();
      }
    });
    View captureVideoButton;
    captureVideoButton = Utils.findRequiredView(view, R.id.capture_video, "method 'captureVideo'");
    captureVideoView = captureVideoButton;
    captureVideoButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.captureVideo();
      }
    });
    View galleryButton;
    galleryButton = Utils.findRequiredView(view, R.id.choose_from_gallery, "method 'chooseFromGallery'");
    chooseFromGalleryView = galleryButton;
    galleryButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.chooseFromGallery();
      }
    });

  }

  @Override
  public void unbind() {
    final PickMediaDialogFragment target = this.target;
    // target doubles as the flag for live bindings: a second unbind throws instead of passing
    // silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // Listeners are cleared before the view references are nulled, because after nulling there is
    // nothing left to clear them through.
    captureImageView.setOnClickListener(null);
    captureImageView = null;
    captureVideoView.setOnClickListener(null);
    captureVideoView = null;
    chooseFromGalleryView.setOnClickListener(null);
    chooseFromGalleryView = null;
  }
}
