/*
 * Binds a StaffMemberFragment's list view from a layout root and routes its item clicks to the
 * fragment, then reverses both on unbind. A binding is single use: unbind clears the fragment
 * reference, and a second unbind throws.
 */
package com.quanebex.app.prospects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanebex.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StaffMemberFragment_ViewBinding implements Unbinder {
  private StaffMemberFragment fragment;

  private View view;

  @UiThread
  public StaffMemberFragment_ViewBinding(final StaffMemberFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.staff_member_list, "field 'staffMemberListView' and method 'onItemClick'");
    fragment.staffMemberListView = Utils.castView(view, R.id.staff_member_list, "field 'staffMemberListView'", ListView.class);
    // Kept so unbind can detach the click listener after the fragment's own field has been
    // cleared.
    this.view = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded; the parent, row view and row id are dropped.
        fragment.onItemClick(position);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    StaffMemberFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.staffMemberListView = null;

    ((AdapterView<?>) view).setOnItemClickListener(null);
    view = null;
  }
}
