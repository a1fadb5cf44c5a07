/*
 * Binds the activity's list view and routes item clicks to onTimzeZoneItemClick with the clicked
 * position. The view is also kept in this binding's own field, so unbind can detach the listener
 * after the activity's reference is cleared. unbind then nulls the activity's list field.
 */
package com.quanebex.app.member;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public class SelectTimeZoneActivity_ViewBinding implements Unbinder {
  private SelectTimeZoneActivity target;

  private View timeZoneListView;

  @UiThread
  public SelectTimeZoneActivity_ViewBinding(SelectTimeZoneActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.list, "field 'timeZoneList' and method 'onTimzeZoneItemClick'");
    target.timeZoneList = Utils.castView(view, R.id.list, "field 'timeZoneList'", ListView.class);
    timeZoneListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onTimzeZoneItemClick(position);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeZoneList = null;

    ((AdapterView<?>) timeZoneListView).setOnItemClickListener(null);
    timeZoneListView = null;
  }
}
