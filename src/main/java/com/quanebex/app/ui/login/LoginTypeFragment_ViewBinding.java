/*
 * Connects a LoginTypeFragment to its views: the constructor stores the version number and dev
 * menu views in the fragment and sends clicks on the member and prospect areas to the fragment's
 * matching handlers; unbind clears the fields and detaches both listeners.
 */
package com.quanebex.app.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.VersionNumberView;

public final class LoginTypeFragment_ViewBinding implements Unbinder {
  private LoginTypeFragment target;

  private View memberView;

  private View prospectView;

  @UiThread
  public LoginTypeFragment_ViewBinding(final LoginTypeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class and throws if the id is absent or the
    // view has another type.
    target.versionNumberView = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'versionNumberView'", VersionNumberView.class);
    target.devLogin = Utils.findRequiredViewAsType(source, R.id.dev_menu, "field 'devLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_click, "method 'onMemberClick$app_release'");
    // The clickable views are kept only here, not on the fragment, so unbind can still reach them
    // to remove their listeners.
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMemberClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.prospect_click, "method 'onProspectClick$app_release'");
    prospectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProspectClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    LoginTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionNumberView = null;
    target.devLogin = null;

    memberView.setOnClickListener(null);
    memberView = null;
    prospectView.setOnClickListener(null);
    prospectView = null;
  }
}
