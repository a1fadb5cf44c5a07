/*
 * Binds a ClubStaffItemViewHolder. The avatar, name and staff-type views are stored in the holder.
 * The view with id parent only gets a debounced listener that calls onClick and is never assigned
 * to a holder field. unbind nulls the three fields and detaches that listener. Ids resolve through
 * the R class imported above rather than com.quanebex.app.R.
 */
package com.quanebex.app.ui.gohome.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.widget.CircleImageView;
import com.vi.datasdk.R;

public final class ClubStaffItemViewHolder_ViewBinding implements Unbinder {
  private ClubStaffItemViewHolder target;

  /**
   * This is the only reference to the clicked view, because the holder has no field for it, so
   * unbind needs it to remove the listener.
   */
  private View parentView;

  @UiThread
  public ClubStaffItemViewHolder_ViewBinding(final ClubStaffItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", CircleImageView.class);
    target.staffNameTextView = Utils.findRequiredViewAsType(source, R.id.staffNameTextView, "field 'staffNameTextView'", TextView.class);
    target.staffTypeTextView = Utils.findRequiredViewAsType(source, R.id.staffTypeTextView, "field 'staffTypeTextView'", TextView.class);
    // The description names only the method, which matches that no holder field is set from this
    // lookup.
    view = Utils.findRequiredView(source, R.id.parent, "method 'onClick'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClubStaffItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.staffNameTextView = null;
    target.staffTypeTextView = null;

    parentView.setOnClickListener(null);
    parentView = null;
  }
}
