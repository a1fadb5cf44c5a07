/*
 * Binds a custom group row's name, icon and description text views into its view holder and sends
 * clicks on the row container to the holder's onClick. unbind nulls the three text fields, removes
 * the click listener, and can run only once per binding.
 */
package com.quanebex.app.ui.clientgroups.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class CustomGroupItemViewHolder_ViewBinding implements Unbinder {
  private CustomGroupItemViewHolder target;

  /**
   * Kept only for unbind, since the holder stores no reference to the container.
   */
  private View containerView;

  @UiThread
  public CustomGroupItemViewHolder_ViewBinding(final CustomGroupItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.custom_group_name, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.custom_group_icon, "field 'icon'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.custom_group_description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    containerView = view;
    // Clicks pass through Butter Knife's debouncing listener, so rapid repeat taps are filtered
    // before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CustomGroupItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.icon = null;
    target.description = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
