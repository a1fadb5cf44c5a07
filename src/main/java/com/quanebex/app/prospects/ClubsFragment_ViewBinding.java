/*
 * Binds the list, the empty view and the sort spinner of ClubsFragment, and routes list row clicks
 * to onListItemClick and spinner selections to onSortItemSelected. The two holder fields keep the
 * list and spinner views so that unbind can still remove their listeners after the fragment's
 * fields are cleared. unbind works once only; a second call throws.
 */
package com.quanebex.app.prospects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public class ClubsFragment_ViewBinding implements Unbinder {
  private ClubsFragment target;

  private View listViewHolder;

  private View sortSpinnerHolder;

  @UiThread
  public ClubsFragment_ViewBinding(ClubsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lst, "field 'listView' and method 'onListItemClick'");
    target.listView = Utils.castView(view, R.id.lst, "field 'listView'", ListView.class);
    // Kept so that unbind can detach the click listener once target.listView has been set to null.
    listViewHolder = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(final AdapterView<?> parent, final View itemView, final int position,
          final long id) {
        target.onListItemClick(itemView, position);
      }
    });
    view = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = Utils.findRequiredView(source, R.id.sort_spinner, "field 'sortSpinner' and method 'onSortItemSelected'");
    target.sortSpinner = Utils.castView(view, R.id.sort_spinner, "field 'sortSpinner'", Spinner.class);
    sortSpinnerHolder = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(final AdapterView<?> parent, final View itemView, final int position,
          final long id) {
        // A Spinner also reports its first selection after layout and any selection set in code,
        // so applySort runs in those cases too.
        target.onSortItemSelected(position);
      }

      // An empty selection is ignored and leaves the current order in place.
      @Override
      public void onNothingSelected(final AdapterView<?> parent) {
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are detached below, so the views no longer hold a reference to the fragment.
    target.listView = null;
    target.emptyView = null;
    target.sortSpinner = null;

    ((AdapterView<?>) listViewHolder).setOnItemClickListener(null);
    listViewHolder = null;
    ((AdapterView<?>) sortSpinnerHolder).setOnItemSelectedListener(null);
    sortSpinnerHolder = null;
  }
}
