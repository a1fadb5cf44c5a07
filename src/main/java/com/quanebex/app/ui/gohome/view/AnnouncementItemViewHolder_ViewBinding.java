/*
 * Binds an AnnouncementItemViewHolder to its card layout. It stores the title and message text
 * views and a ConstraintLayout Group for the learn-more views. The card itself becomes the
 * holder's clickableView and sends debounced taps to onClick. unbind nulls those four fields and
 * removes the card's listener.
 */
package com.quanebex.app.ui.gohome.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class AnnouncementItemViewHolder_ViewBinding implements Unbinder {
  private AnnouncementItemViewHolder target;

  /**
   * This holds the card view with id material_card_view. It is used only to detach the listener in
   * unbind, after target.clickableView has already been cleared.
   */
  private View clickableItemView;

  @UiThread
  public AnnouncementItemViewHolder_ViewBinding(final AnnouncementItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.announcementTitle = Utils.findRequiredViewAsType(source, R.id.announcementTitle, "field 'announcementTitle'", TextView.class);
    target.announcementMessage = Utils.findRequiredViewAsType(source, R.id.announcementMessage, "field 'announcementMessage'", TextView.class);
    target.learnMoreGroup = Utils.findRequiredViewAsType(source, R.id.learnMoreGroup, "field 'learnMoreGroup'", Group.class);
    // The whole card is the tap target, so a tap anywhere on it that no child view consumes
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.material_card_view, "field 'clickableView' and method 'onClick'");
    target.clickableView = view;
    clickableItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AnnouncementItemViewHolder target = this.target;
    // Only one unbind per binding is allowed, and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.announcementTitle = null;
    target.announcementMessage = null;
    target.learnMoreGroup = null;
    target.clickableView = null;

    clickableItemView.setOnClickListener(null);
    clickableItemView = null;
  }
}
