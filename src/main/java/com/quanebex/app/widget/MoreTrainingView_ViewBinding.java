/*
 * Binding that fills a MoreTrainingView's contactButton from the given source view and clears it
 * on unbind.
 */
package com.quanebex.app.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.quanebex.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds contactButton. This throws if contact_phone is missing or is not a TextView.
 */
public final class MoreTrainingView_ViewBinding implements Unbinder {
  private MoreTrainingView target;

  @UiThread
  public MoreTrainingView_ViewBinding(MoreTrainingView target, View source) {
    this.target = target;

    // The lookup searches under source, so source must already contain the inflated layout.
    target.contactButton = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactButton'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreTrainingView target = this.target;
    // A null target shows unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactButton = null;
  }
}
