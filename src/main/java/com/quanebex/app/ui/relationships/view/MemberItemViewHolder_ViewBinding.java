/*
 * Binds a member list row's avatar, name and status views into a MemberItemViewHolder and sends
 * clicks on the container view to the holder's onClick through ButterKnife's debouncing listener.
 * The holder's view fields are filled only after this constructor runs. unbind may run once: it
 * clears the fields and detaches the listener.
 */
package com.quanebex.app.ui.relationships.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class MemberItemViewHolder_ViewBinding implements Unbinder {
  private MemberItemViewHolder target;

  private View container;

  @UiThread
  public MemberItemViewHolder_ViewBinding(final MemberItemViewHolder holder, View source) {
    this.target = holder;

    holder.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The coach field is looked up by the status id, so the row layout needs a TextView with that
    // id.
    holder.coach = Utils.findRequiredViewAsType(source, R.id.status, "field 'coach'", TextView.class);
    View view;
    // Stored in a field so that unbind can later remove the click listener from this same view.
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MemberItemViewHolder holder = this.target;
    // A second unbind lands here because the first one set target to null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    holder.avatar = null;
    holder.name = null;
    holder.coach = null;

    // The anonymous listener captures holder, so removing it stops the view from keeping the
    // holder reachable.
    container.setOnClickListener(null);
    container = null;
  }
}
