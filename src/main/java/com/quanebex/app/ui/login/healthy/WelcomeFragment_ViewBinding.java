/*
 * Binds a WelcomeFragment's views and click handlers from an inflated view tree, and undoes that
 * on unbind. The constructor looks up each view by id and fills eight view fields on the fragment.
 * It also attaches a debouncing click listener to six views, and each listener forwards to the
 * matching fragment method. Those six clickable views are kept in this binding's own fields so
 * unbind can detach their listeners. unbind may run once after construction; a second call throws.
 */
package com.quanebex.app.ui.login.healthy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.VersionNumberView;
import com.google.android.material.button.MaterialButton;

public final class WelcomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled and whose methods receive clicks; set to null by unbind,
   * which is how a repeated unbind is detected.
   */
  private WelcomeFragment target;

  /**
   * This and the next five fields exist only so unbind can reach the clicked views and remove
   * their listeners; the fragment has no field for some of them.
   */
  private View downloadClickView;

  private View downloadCtaClickView;

  private View myWhatClickView;

  private View createAccountClickView;

  private View haveAccountClickView;

  private View findGymClickView;

  @UiThread
  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each view that gets a click listener.
    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view is not of the
    // given class; the quoted text names the field in that error.
    target.versionNumberView = Utils.findRequiredViewAsType(source, R.id.versionNumberView, "field 'versionNumberView'", VersionNumberView.class);
    target.welcomeGroup = Utils.findRequiredViewAsType(source, R.id.welcomeGroup, "field 'welcomeGroup'", Group.class);
    target.deprecationTitle = Utils.findRequiredViewAsType(source, R.id.deprecationTitle, "field 'deprecationTitle'", TextView.class);
    target.deprecationDescriptionView = Utils.findRequiredViewAsType(source, R.id.deprecationDescriptionView, "field 'deprecationDescriptionView'", TextView.class);
    target.deprecationGroup = Utils.findRequiredViewAsType(source, R.id.deprecationGroup, "field 'deprecationGroup'", Group.class);
    target.signInInstructionsView = Utils.findRequiredViewAsType(source, R.id.signInInstructionsView, "field 'signInInstructionsView'", TextView.class);
    // downloadView is both a fragment field and a click target, so it is found once as a plain
    // View, cast for the field, and that same object receives the listener.
    view = Utils.findRequiredView(source, R.id.downloadView, "field 'downloadView' and method 'onDownloadClick$app_release'");
    target.downloadView = Utils.castView(view, R.id.downloadView, "field 'downloadView'", TextView.class);
    downloadClickView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDownloadClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadCtaView, "field 'downloadCtaView' and method 'onDownloadCtaClick$app_release'");
    target.downloadCtaView = Utils.castView(view, R.id.downloadCtaView, "field 'downloadCtaView'", MaterialButton.class);
    downloadCtaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDownloadCtaClick$app_release();
      }
    });
    // No fragment field is bound for myWhatView, only its click handler, so the error text names
    // just the method.
    view = Utils.findRequiredView(source, R.id.myWhatView, "method 'onMyWhatClick$app_release'");
    myWhatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMyWhatClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.createAccountView, "method 'onCreateAccountClick$app_release'");
    createAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreateAccountClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.haveAccountView, "method 'onHaveAccountClick$app_release'");
    haveAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHaveAccountClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.findGymView, "method 'onFindGymClick$app_release'");
    findGymClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFindGymClick$app_release();
      }
    });
  }

  /**
   * Releases what the constructor bound, so the fragment no longer holds its views and the views
   * no longer reach the fragment through listeners.
   */
  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    // Guards against a second unbind, or an unbind after a failed one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the view tree be freed while the fragment instance lives on.
    target.versionNumberView = null;
    target.welcomeGroup = null;
    target.deprecationTitle = null;
    target.deprecationDescriptionView = null;
    target.deprecationGroup = null;
    target.signInInstructionsView = null;
    target.downloadView = null;
    target.downloadCtaView = null;

    // Each listener is an anonymous class that captures target, so clearing it removes the view's
    // path back to the fragment.
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    downloadCtaClickView.setOnClickListener(null);
    downloadCtaClickView = null;
    myWhatClickView.setOnClickListener(null);
    myWhatClickView = null;
    createAccountClickView.setOnClickListener(null);
    createAccountClickView = null;
    haveAccountClickView.setOnClickListener(null);
    haveAccountClickView = null;
    findGymClickView.setOnClickListener(null);
    findGymClickView = null;
  }
}
