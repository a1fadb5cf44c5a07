/*
 * Binds StaffMemberDetailActivity's round profile image and its name, type and bio text views from
 * the content view, and nulls them on unbind. Each lookup checks both presence and type. A layout
 * missing one of these ids, or using another widget class, therefore fails as soon as binding runs
 * rather than on first use.
 */
package com.quanebex.app.prospects;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;
import com.quanebex.app.widget.CircleImageView;

public class StaffMemberDetailActivity_ViewBinding implements Unbinder {
  private StaffMemberDetailActivity target;

  @UiThread
  public StaffMemberDetailActivity_ViewBinding(StaffMemberDetailActivity target, View source) {
    this.target = target;

    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_photo, "field 'profileImageView'", CircleImageView.class);
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name_view, "field 'profileName'", TextView.class);
    target.profileType = Utils.findRequiredViewAsType(source, R.id.profile_type_view, "field 'profileType'", TextView.class);
    target.profileBio = Utils.findRequiredViewAsType(source, R.id.profile_bio, "field 'profileBio'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffMemberDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before the fields, so a second unbind hits the null check above and
    // throws.
    this.target = null;

    target.profileImageView = null;
    target.profileName = null;
    target.profileType = null;
    target.profileBio = null;
  }
}
