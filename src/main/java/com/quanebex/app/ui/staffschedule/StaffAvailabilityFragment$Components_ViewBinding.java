/*
 * Binds the twenty view fields of StaffAvailabilityFragment.Components to an inflated layout by id
 * and clears them on unbind. The constructor looks each id up in source and assigns the result
 * straight into the target's fields, stopping at the first lookup that fails. Unbind drops its own
 * reference to the target, then sets every field to null, so the Components object keeps no views
 * once the layout is gone. The source view must hold all twenty ids, and unbind may run only once
 * per binding.
 */
package com.quanebex.app.ui.staffschedule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class StaffAvailabilityFragment$Components_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; null means the bindings are already cleared,
   * and a second unbind then throws.
   */
  private StaffAvailabilityFragment.Components target;

  @UiThread
  public StaffAvailabilityFragment$Components_ViewBinding(StaffAvailabilityFragment.Components target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view is
    // not an instance of the given class; fields typed View accept any view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", View.class);
    target.progressBottomPanel = Utils.findRequiredViewAsType(source, R.id.progress_bottom_panel, "field 'progressBottomPanel'", View.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
    target.detailsContainer = Utils.findRequiredViewAsType(source, R.id.details_container, "field 'detailsContainer'", ViewGroup.class);
    target.timeSpanView = Utils.findRequiredViewAsType(source, R.id.time_span, "field 'timeSpanView'", TextView.class);
    target.trainerNameView = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerNameView'", TextView.class);
    target.trainerView = Utils.findRequiredViewAsType(source, R.id.trainer, "field 'trainerView'", ImageView.class);
    target.trainerSubTitleView = Utils.findRequiredViewAsType(source, R.id.trainer_sub_title, "field 'trainerSubTitleView'", TextView.class);
    // Field names follow the Components class, not the ids: descriptionView is bound to the
    // description_container id and propertiesContainer to the properties_cointainer id as spelled,
    // so renaming an id in the layout needs the matching change here.
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description_container, "field 'descriptionView'", View.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionTextView'", TextView.class);
    target.propertiesContainer = Utils.findRequiredViewAsType(source, R.id.properties_cointainer, "field 'propertiesContainer'", View.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_container, "field 'statusView'", View.class);
    target.warningContainer = Utils.findRequiredViewAsType(source, R.id.warning_container, "field 'warningContainer'", ViewGroup.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", ViewGroup.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result, "field 'resultLayout'", View.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action, "field 'actionButton'", Button.class);
    target.resultMessageView = Utils.findRequiredViewAsType(source, R.id.result_message, "field 'resultMessageView'", TextView.class);
    target.inventoryTextView = Utils.findRequiredViewAsType(source, R.id.inventory_text, "field 'inventoryTextView'", TextView.class);
    target.resultDescriptionView = Utils.findRequiredViewAsType(source, R.id.result_description, "field 'resultDescriptionView'", TextView.class);
  }

  @Override
  public void unbind() {
    StaffAvailabilityFragment.Components target = this.target;
    // This check rejects a second unbind, because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progress = null;
    target.progressBottomPanel = null;
    target.dateView = null;
    target.detailsContainer = null;
    target.timeSpanView = null;
    target.trainerNameView = null;
    target.trainerView = null;
    target.trainerSubTitleView = null;
    target.descriptionView = null;
    target.descriptionTextView = null;
    target.propertiesContainer = null;
    target.statusView = null;
    target.warningContainer = null;
    target.bottomContainer = null;
    target.resultLayout = null;
    target.actionButton = null;
    target.resultMessageView = null;
    target.inventoryTextView = null;
    target.resultDescriptionView = null;
  }
}
