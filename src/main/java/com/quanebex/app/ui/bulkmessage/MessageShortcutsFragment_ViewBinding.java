/*
 * Binds MessageShortcutsFragment's shortcut list and forwards item taps to onItemClick with only
 * the row position. The view is also kept in shortcutListView so that unbind can detach the
 * listener after clearing the fragment's field.
 */
package com.quanebex.app.ui.bulkmessage;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class MessageShortcutsFragment_ViewBinding implements Unbinder {
  private MessageShortcutsFragment target;

  private View shortcutListView;

  @UiThread
  public MessageShortcutsFragment_ViewBinding(final MessageShortcutsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shortcut_list, "field 'shortcutList' and method 'onItemClick'");
    // Throws IllegalStateException if the view found under shortcut_list is not a ListView.
    target.shortcutList = Utils.castView(view, R.id.shortcut_list, "field 'shortcutList'", ListView.class);
    shortcutListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only position is passed on; parent, itemView and id are dropped. Tapping the third row
        // therefore calls onItemClick(2).
        target.onItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    MessageShortcutsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the field is cleared, the item listener is detached as well, because the anonymous
    // listener holds the fragment and would keep it reachable from the list.
    target.shortcutList = null;

    ((AdapterView<?>) shortcutListView).setOnItemClickListener(null);
    shortcutListView = null;
  }
}
