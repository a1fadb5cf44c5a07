/*
 * Attaches the views of the usage support header to a UsageSupportHeaderHolder. These are an info
 * panel with its message, a fix container, the current keyfob text, a help message and a re-link
 * control. The constructor assigns all six fields from views found under source, and unbind()
 * clears them along with the holder reference. A second unbind() throws because that reference is
 * already null.
 */
package com.quanebex.app.ui.usage.itemholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class UsageSupportHeaderHolder_ViewBinding implements Unbinder {
  private UsageSupportHeaderHolder target;

  @UiThread
  public UsageSupportHeaderHolder_ViewBinding(UsageSupportHeaderHolder target, View source) {
    this.target = target;

    // findRequiredView only checks that the id exists and returns a plain View. infoView,
    // fixContainer and reLink therefore get no type check, unlike the TextView fields that use
    // findRequiredViewAsType.
    target.infoView = Utils.findRequiredView(source, R.id.info_view, "field 'infoView'");
    target.infoMessageView = Utils.findRequiredViewAsType(source, R.id.info_view_message, "field 'infoMessageView'", TextView.class);
    target.fixContainer = Utils.findRequiredView(source, R.id.info_view_fix_container, "field 'fixContainer'");
    target.currentKeyfob = Utils.findRequiredViewAsType(source, R.id.current_keyfob, "field 'currentKeyfob'", TextView.class);
    target.helpMessage = Utils.findRequiredViewAsType(source, R.id.help_message, "field 'helpMessage'", TextView.class);
    target.reLink = Utils.findRequiredView(source, R.id.re_link, "field 'reLink'");
  }

  @Override
  public void unbind() {
    UsageSupportHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoView = null;
    target.infoMessageView = null;
    target.fixContainer = null;
    target.currentKeyfob = null;
    target.helpMessage = null;
    target.reLink = null;
  }
}
