/*
 * Looks up the pager and dot navigator of a PhotoPagerFragment in its inflated layout and assigns
 * them to the fragment's fields. unbind clears both, so the fragment stops referring to destroyed
 * views.
 */
package com.quanebex.app.prospects;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;
import com.quanebex.app.widget.PageNavigatorView;

public class PhotoPagerFragment_ViewBinding implements Unbinder {
  private PhotoPagerFragment target;

  @UiThread
  public PhotoPagerFragment_ViewBinding(PhotoPagerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so both fields are
    // non-null once construction succeeds.
    target.mPhotoViewPager = Utils.findRequiredViewAsType(source, R.id.photo_list, "field 'mPhotoViewPager'", ViewPager.class);
    target.mPhotoNavigator = Utils.findRequiredViewAsType(source, R.id.photo_navigator, "field 'mPhotoNavigator'", PageNavigatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPagerFragment target = this.target;
    // unbind may run once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoViewPager = null;
    target.mPhotoNavigator = null;
  }
}
