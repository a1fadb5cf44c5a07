/*
 * Assigns StaffMemberDetailFragment's toolbar, photo and bio fields from its inflated layout,
 * requiring each id to exist with the expected type. It sets them back to null on unbind so the
 * fragment holds no destroyed views.
 */
package com.quanebex.app.prospects;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public class StaffMemberDetailFragment_ViewBinding implements Unbinder {
  private StaffMemberDetailFragment target;

  @UiThread
  public StaffMemberDetailFragment_ViewBinding(StaffMemberDetailFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    // The bio field comes from the view with id text, so that is the view hidden when a member has
    // no bio.
    target.bio = Utils.findRequiredViewAsType(source, R.id.text, "field 'bio'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffMemberDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws.
    this.target = null;

    target.toolbar = null;
    target.photo = null;
    target.bio = null;
  }
}
