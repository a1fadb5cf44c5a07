/*
 * Wires a SelectCountryStateActivity to its layout. It fills the countrySpinner, stateListView and
 * progressBar fields, routes spinner selections to onCountrySelect and routes list taps to
 * onStateSelect, each with the row position. The two source views are kept so unbind can detach
 * the listeners it installed.
 */
package com.quanebex.app.prospects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class SelectCountryStateActivity_ViewBinding implements Unbinder {
  private SelectCountryStateActivity target;

  /**
   * Kept only so unbind can remove the item-selected listener from the same view.
   */
  private View countrySpinnerView;

  private View stateListViewRef;

  @UiThread
  public SelectCountryStateActivity_ViewBinding(final SelectCountryStateActivity target,
                                                View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.country_spinner, "field 'countrySpinner' and method 'onCountrySelect'");
    target.countrySpinner = Utils.castView(view, R.id.country_spinner, "field 'countrySpinner'", Spinner.class);
    // Lookup and cast are separate steps so the same view can both fill the field and receive a
    // listener. castView throws if the view is not a Spinner.
    countrySpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCountrySelect(p2);
      }

      // A cleared spinner selection calls nothing on the activity.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.state_list_view, "field 'stateListView' and method 'onStateSelect'");
    target.stateListView = Utils.castView(view, R.id.state_list_view, "field 'stateListView'", ListView.class);
    stateListViewRef = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onStateSelect(p2);
      }
    });
    // Bound as a plain View, so any widget type with this id is accepted.
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    SelectCountryStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, then the listeners are detached so the views stop
    // calling into the activity.
    target.countrySpinner = null;
    target.stateListView = null;
    target.progressBar = null;

    ((AdapterView<?>) countrySpinnerView).setOnItemSelectedListener(null);
    countrySpinnerView = null;
    ((AdapterView<?>) stateListViewRef).setOnItemClickListener(null);
    stateListViewRef = null;
  }
}
