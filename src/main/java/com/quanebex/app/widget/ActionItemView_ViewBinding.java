/*
 * Looks up the child views of an ActionItemView's layout by id in the constructor and stores them
 * in the target's fields, and unbind clears the same fields. One binding object serves one target
 * and can be unbound only once.
 */
package com.quanebex.app.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public class ActionItemView_ViewBinding implements Unbinder {
  private ActionItemView target;

  @UiThread
  public ActionItemView_ViewBinding(ActionItemView target, View source) {
    this.target = target;

    // Required lookups throw an exception naming the field when the id is missing from source or
    // the view has the wrong type. The last two lookups are optional and leave the field null when
    // the id is absent.
    target.actionContainer = Utils.findRequiredView(source, R.id.action_container, "field 'actionContainer'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.minHeight = Utils.findRequiredView(source, R.id.min_height, "field 'minHeight'");
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", IconFontView.class);
    target.itemCounterView = Utils.findOptionalViewAsType(source, R.id.item_counter, "field 'itemCounterView'", TextView.class);
    target.arrowIcon = Utils.findOptionalViewAsType(source, R.id.arrow_icon, "field 'arrowIcon'", IconFontView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields makes a second unbind throw instead of clearing the
    // fields again.
    ActionItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionContainer = null;
    target.titleView = null;
    target.minHeight = null;
    target.descriptionView = null;
    target.iconView = null;
    target.itemCounterView = null;
    target.arrowIcon = null;
  }
}
