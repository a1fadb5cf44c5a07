/*
 * Binds an icon, two text lines and a container layout from a usage list item row onto a
 * UsageListItemHolder, and releases them on unbind(). The constructor fills the holder's four
 * fields from views found under source. unbind() nulls those fields and the stored holder, so
 * calling it twice throws IllegalStateException.
 */
package com.quanebex.app.ui.usage.itemholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.widget.IconFontView;
import com.vi.datasdk.R;

public final class UsageListItemHolder_ViewBinding implements Unbinder {
  private UsageListItemHolder target;

  @UiThread
  public UsageListItemHolder_ViewBinding(UsageListItemHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", IconFontView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.line1, "field 'dateView'", TextView.class);
    // The fully qualified R here names the same class as the imported R, so these two ids resolve
    // exactly like the ones above.
    target.clubView = Utils.findRequiredViewAsType(source, com.vi.datasdk.R.id.line2, "field 'clubView'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, com.vi.datasdk.R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UsageListItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored holder first makes this unbind the only one allowed; the field resets
    // below it then release the holder's views.
    this.target = null;

    target.iconView = null;
    target.dateView = null;
    target.clubView = null;
    target.layout = null;
  }
}
