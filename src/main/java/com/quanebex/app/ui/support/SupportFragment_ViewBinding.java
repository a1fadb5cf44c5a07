/*
 * Wires SupportFragment to its layout. The constructor looks up nine views in source and stores
 * each one on the fragment. It also attaches debounced click handlers to three of them, the help,
 * contact-support and gym-feedback views, which call the matching fragment methods. unbind nulls
 * the nine fields, detaches the three listeners and refuses a second call.
 */
package com.quanebex.app.ui.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class SupportFragment_ViewBinding implements Unbinder {
  private SupportFragment target;

  /**
   * These three fields mirror the clickable views so that unbind can clear their listeners after
   * the fragment's own fields are nulled.
   */
  private View contactSupportView;

  private View helpButtonView;

  private View gymFeedbackView;

  @UiThread
  public SupportFragment_ViewBinding(final SupportFragment target, View source) {
    this.target = target;

    View view;
    // The layout must contain every id looked up in this constructor. Binding stops at the first
    // missing one with an IllegalStateException whose message includes this description text.
    view = Utils.findRequiredView(source, R.id.callSupport, "field 'helpButton' and method 'onHelpClick$app_release'");
    target.helpButton = view;
    helpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClick$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.contactSupport, "field 'contactSupport' and method 'onContactSupportClick$app_release'");
    target.contactSupport = view;
    contactSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactSupportClick$app_release();
      }
    });
    target.realTimeTextView = Utils.findRequiredViewAsType(source, R.id.realTimeTextView, "field 'realTimeTextView'", TextView.class);
    // bottomSection, contactGymDelimiter and contactInfo are stored as plain Views, so any view
    // type in the layout satisfies these lookups.
    target.bottomSection = Utils.findRequiredView(source, R.id.bottomSection, "field 'bottomSection'");
    target.homeGymLink = Utils.findRequiredViewAsType(source, R.id.homeGymLink, "field 'homeGymLink'", TextView.class);
    target.findGymLink = Utils.findRequiredViewAsType(source, R.id.findGymLink, "field 'findGymLink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gymFeedback, "field 'gymFeedback' and method 'onGymFeedbackClick$app_release'");
    target.gymFeedback = view;
    gymFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGymFeedbackClick$app_release();
      }
    });
    target.contactGymDelimiter = Utils.findRequiredView(source, R.id.contactGymDelimiter, "field 'contactGymDelimiter'");
    target.contactInfo = Utils.findRequiredView(source, R.id.contactInfo, "field 'contactInfo'");
  }

  @Override
  public void unbind() {
    SupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpButton = null;
    target.contactSupport = null;
    target.realTimeTextView = null;
    target.bottomSection = null;
    target.homeGymLink = null;
    target.findGymLink = null;
    target.gymFeedback = null;
    target.contactGymDelimiter = null;
    target.contactInfo = null;

    // Listeners are removed through the saved references, not the target fields, which are already
    // null at this point.
    helpButtonView.setOnClickListener(null);
    helpButtonView = null;
    contactSupportView.setOnClickListener(null);
    contactSupportView = null;
    gymFeedbackView.setOnClickListener(null);
    gymFeedbackView = null;
  }
}
