/*
 * Connects the gallery activity's two view fields to views in its inflated layout when
 * constructed, and clears them again in unbind. findRequiredViewAsType throws if a view id is
 * missing or has the wrong type, and the field name appears in the error message. unbind works
 * once only: the target reference is cleared first, so a second call throws IllegalStateException.
 */
package com.quanebex.app.prospects;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public class ClubProfileGalleryCarouselActivity_ViewBinding implements Unbinder {
  private ClubProfileGalleryCarouselActivity target;

  @UiThread
  public ClubProfileGalleryCarouselActivity_ViewBinding(ClubProfileGalleryCarouselActivity target,
      View source) {
    this.target = target;

    target.carouselPager = Utils.findRequiredViewAsType(source, R.id.carousel_pager, "field 'carouselPager'", ViewPager.class);
    target.thumbsList = Utils.findRequiredViewAsType(source, R.id.thumbs, "field 'thumbsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubProfileGalleryCarouselActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carouselPager = null;
    target.thumbsList = null;
  }
}
