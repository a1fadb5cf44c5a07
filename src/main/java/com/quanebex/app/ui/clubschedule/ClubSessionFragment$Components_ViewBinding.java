/*
 * Connects ClubSessionFragment.Components to the views of a club session screen. The constructor
 * resolves twenty-one ids under the source view into typed fields, and unbind sets every one of
 * them back to null. Between the two calls the Components fields point into that one view tree.
 * After unbind they are all null and the binding cannot be used again.
 */
package com.quanebex.app.ui.clubschedule;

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

public final class ClubSessionFragment$Components_ViewBinding implements Unbinder {
  private ClubSessionFragment.Components target;

  /**
   * Marked for the main thread. It must run after the layout holding these ids is inflated,
   * because every lookup is required and throws when its id is not found under source.
   */
  @UiThread
  public ClubSessionFragment$Components_ViewBinding(ClubSessionFragment.Components target, View source) {
    this.target = target;

    // This is the AndroidX AppCompat Toolbar, so the view with this id must be that class or a
    // subclass; a platform Toolbar would fail the type check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fields typed as plain View, such as progress, descriptionView, statusView, resultLayout and
    // progressBottomPanel, accept any view class in the layout, so only their id is checked.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", View.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'dateView'", TextView.class);
    target.detailsContainer = Utils.findRequiredViewAsType(source, R.id.details_container, "field 'detailsContainer'", ViewGroup.class);
    target.timeSpanView = Utils.findRequiredViewAsType(source, R.id.time_span_view, "field 'timeSpanView'", TextView.class);
    target.trainerNameView = Utils.findRequiredViewAsType(source, R.id.trainer_name_view, "field 'trainerNameView'", TextView.class);
    target.trainerView = Utils.findRequiredViewAsType(source, R.id.trainer_view, "field 'trainerView'", ImageView.class);
    target.trainerSubTitleView = Utils.findRequiredViewAsType(source, R.id.trainer_sub_title_view, "field 'trainerSubTitleView'", TextView.class);
    // descriptionView and descriptionTextView are separate ids: the first is taken as any View,
    // while the second must be a TextView.
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description_view, "field 'descriptionView'", View.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
    target.propertiesContainer = Utils.findRequiredViewAsType(source, R.id.properties_container, "field 'propertiesContainer'", View.class);
    target.spotsLeftTextView = Utils.findRequiredViewAsType(source, R.id.spots_left_text_view, "field 'spotsLeftTextView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", View.class);
    target.warningContainer = Utils.findRequiredViewAsType(source, R.id.warning_container, "field 'warningContainer'", ViewGroup.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", ViewGroup.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", View.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", Button.class);
    target.resultMessageView = Utils.findRequiredViewAsType(source, R.id.result_message_view, "field 'resultMessageView'", TextView.class);
    target.inventoryTextView = Utils.findRequiredViewAsType(source, R.id.inventory_text_view, "field 'inventoryTextView'", TextView.class);
    target.resultDescriptionView = Utils.findRequiredViewAsType(source, R.id.result_description_view, "field 'resultDescriptionView'", TextView.class);
    target.progressBottomPanel = Utils.findRequiredViewAsType(source, R.id.progress_bottom_panel, "field 'progressBottomPanel'", View.class);
  }

  /**
   * unbind clears the target reference before the fields, so a second call finds null and throws
   * instead of clearing twice.
   */
  @Override
  public void unbind() {
    ClubSessionFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progress = null;
    target.dateView = null;
    target.detailsContainer = null;
    target.timeSpanView = null;
    target.trainerNameView = null;
    target.trainerView = null;
    target.trainerSubTitleView = null;
    target.descriptionView = null;
    target.descriptionTextView = null;
    target.propertiesContainer = null;
    target.spotsLeftTextView = null;
    target.statusView = null;
    target.warningContainer = null;
    target.bottomContainer = null;
    target.resultLayout = null;
    target.actionButton = null;
    target.resultMessageView = null;
    target.inventoryTextView = null;
    target.resultDescriptionView = null;
    target.progressBottomPanel = null;
  }
}
