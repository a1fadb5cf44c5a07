/*
 * Connects ClubMapActivity to its layout. The constructor finds four views in source, stores them
 * in the activity's fields, and sends touches on the map view to the activity's onTouchViewTouch;
 * unbind undoes both, and only once.
 */
package com.quanebex.app.prospects;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class ClubMapActivity_ViewBinding implements Unbinder {
  private ClubMapActivity target;

  /**
   * The map view is not stored on the activity, so this reference is the only way unbind can
   * remove its touch listener.
   */
  private View mapViewView;

  @UiThread
  public ClubMapActivity_ViewBinding(final ClubMapActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails with an IllegalStateException that quotes the
    // given field description.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.map_drawer_layout, "field 'drawerLayout'", ClubMapActivity.ClubDrawerLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.map_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'stateSpinner'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.map_view, "method 'onTouchViewTouch'");
    mapViewView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // The activity's return value decides whether the touch is consumed.
        return target.onTouchViewTouch(touchedView, event);
      }
    });
  }

  @Override
  public void unbind() {
    ClubMapActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.progressBar = null;
    target.stateSpinner = null;
    target.toolbar = null;

    mapViewView.setOnTouchListener(null);
    mapViewView = null;
  }
}
