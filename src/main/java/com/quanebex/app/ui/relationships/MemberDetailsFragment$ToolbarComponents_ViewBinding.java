/*
 * Binds an ImageView, a CollapsingToolbarLayout and a Toolbar into a
 * MemberDetailsFragment.ToolbarComponents holder. unbind clears the holder reference and all three
 * fields, and it runs only once.
 */
package com.quanebex.app.ui.relationships;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quanebex.app.R;

public final class MemberDetailsFragment$ToolbarComponents_ViewBinding implements Unbinder {
  private MemberDetailsFragment.ToolbarComponents target;

  @UiThread
  public MemberDetailsFragment$ToolbarComponents_ViewBinding(MemberDetailsFragment.ToolbarComponents target, View source) {
    this.target = target;

    // Each view must be found under its id and match the stated class, or construction throws.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MemberDetailsFragment.ToolbarComponents target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.image = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
  }
}
