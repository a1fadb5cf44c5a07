/*
 * Connects the activity's annotated fields and click handlers to the inflated layout. The
 * constructor finds each view by id, stores it on the activity and attaches listeners that call
 * the matching handler. Views that have handlers are also kept in this object's own fields, so
 * unbind can detach their listeners after clearing the activity's fields. The constructor needs
 * the layout already set, and unbind may run only once.
 */
package com.quanebex.app.prospects;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public class ClubProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private ClubProfileActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener.
   */
  private View emailLayoutView;

  private View phoneLayoutView;

  private View addressLayoutView;

  private View viewWebsiteView;

  private View amenitiesView;

  private View staffView;

  private View photosView;

  private View feedbackView;

  private View freePassButtonView;

  /**
   * Every lookup is required. A missing id makes findRequiredView throw with the description
   * string naming the field and method. A view of the wrong type makes castView or
   * findRequiredViewAsType throw.
   */
  @UiThread
  public ClubProfileActivity_ViewBinding(final ClubProfileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.email_layout, "field 'emailLayout' and method 'onEmailClick'");
    target.emailLayout = view;
    emailLayoutView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap opens the email app once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onPhoneClick'");
    target.phoneLayout = view;
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onAddressClick'");
    target.addressLayout = view;
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // A view bound to both a field and a handler is first found untyped so it can get the
    // listener, then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.view_website, "field 'viewWebsite' and method 'onViewWebClick'");
    target.viewWebsite = Utils.castView(view, R.id.view_website, "field 'viewWebsite'", TextView.class);
    viewWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewWebClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.amenities, "field 'amenities' and method 'onAmenitiesClick'");
    target.amenities = Utils.castView(view, R.id.amenities, "field 'amenities'", TextView.class);
    amenitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmenitiesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.staff, "field 'staff' and method 'onStaffClick'");
    target.staff = Utils.castView(view, R.id.staff, "field 'staff'", TextView.class);
    staffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStaffClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.photos, "field 'photos' and method 'onPhotosClick'");
    target.photos = Utils.castView(view, R.id.photos, "field 'photos'", TextView.class);
    photosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotosClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onFeedbackClick'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
    // A view with no handler needs no saved reference here.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.free_pass_button, "field 'freePassButton' and method 'onFreePassClick'");
    target.freePassButton = Utils.castView(view, R.id.free_pass_button, "field 'freePassButton'", Button.class);
    freePassButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFreePassClick();
      }
    });
    target.freePassDivider = Utils.findRequiredView(source, R.id.free_pass_divider, "field 'freePassDivider'");
    target.offersListLayout = Utils.findRequiredViewAsType(source, R.id.offers_list_layout, "field 'offersListLayout'", LinearLayout.class);
    target.offersLayout = Utils.findRequiredViewAsType(source, R.id.offers_layout, "field 'offersLayout'", LinearLayout.class);
  }

  /**
   * Throws if called twice. target is cleared first, so this binding stops referencing the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClubProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to views it no longer shows.
    target.toolbar = null;
    target.progressBar = null;
    target.emailLayout = null;
    target.phoneLayout = null;
    target.addressLayout = null;
    target.email = null;
    target.phone = null;
    target.address = null;
    target.viewWebsite = null;
    target.amenities = null;
    target.staff = null;
    target.photos = null;
    target.feedback = null;
    target.photo = null;
    target.freePassButton = null;
    target.freePassDivider = null;
    target.offersListLayout = null;
    target.offersLayout = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // holds the activity.
    emailLayoutView.setOnClickListener(null);
    emailLayoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    viewWebsiteView.setOnClickListener(null);
    viewWebsiteView = null;
    amenitiesView.setOnClickListener(null);
    amenitiesView = null;
    staffView.setOnClickListener(null);
    staffView = null;
    photosView.setOnClickListener(null);
    photosView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    freePassButtonView.setOnClickListener(null);
    freePassButtonView = null;
  }
}
