/*
 * Wires a client list row. It looks up the score, name, details, divider offset, checkbox, avatar
 * and overlay views into the view holder, routes clicks on the container to onItemClick, and reads
 * a fallback score color and the avatar size from resources. The constructor runs on the UI thread
 * with the row's inflated view, and unbind clears the view fields and the click listener, throwing
 * if it is called twice.
 */
package com.quanebex.app.ui.clientgroups.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.widget.CircleImageView;
import com.vi.datasdk.R;

public final class ClientItemViewHolder_ViewBinding implements Unbinder {
  private ClientItemViewHolder target;

  /**
   * Held only so unbind can remove the click listener; the holder has no field for the container.
   */
  private View containerView;

  @UiThread
  public ClientItemViewHolder_ViewBinding(final ClientItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.scoreView = Utils.findRequiredViewAsType(source, R.id.client_item_score, "field 'scoreView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.client_item_name, "field 'nameView'", TextView.class);
    target.detailsView = Utils.findRequiredViewAsType(source, R.id.client_item_details, "field 'detailsView'", TextView.class);
    target.dividerLeftOffsetView = Utils.findRequiredView(source, R.id.divider_left_offset, "field 'dividerLeftOffsetView'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.client_item_avatar, "field 'avatarView'", CircleImageView.class);
    target.clickableOverlay = Utils.findRequiredView(source, R.id.clickable_overlay, "field 'clickableOverlay'");
    view = Utils.findRequiredView(source, R.id.container, "method 'onItemClick'");
    containerView = view;
    // Butter Knife's debouncing listener filters clicks that come in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
    // The color and size are resolved from the row's own context, so they follow its theme and
    // screen density; they are plain values, not views, which is why unbind leaves them set.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.defaultScoreColor = ContextCompat.getColor(context, R.color.retention_score_fallback);
    target.avatarSize = res.getDimensionPixelSize(R.dimen.avatar_size);
  }

  @Override
  public void unbind() {
    ClientItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreView = null;
    target.nameView = null;
    target.detailsView = null;
    target.dividerLeftOffsetView = null;
    target.checkBox = null;
    target.avatarView = null;
    target.clickableOverlay = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
