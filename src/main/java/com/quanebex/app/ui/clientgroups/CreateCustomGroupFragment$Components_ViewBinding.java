/*
 * Binds the create-group form into CreateCustomGroupFragment.Components: the icon TextView, the
 * name input and the list of picked clients. CreateCustomGroupFragment fills the icon with
 * takeWordsUpper of the name. saveItem is not bound here; it comes from the options menu.
 */
package com.quanebex.app.ui.clientgroups;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class CreateCustomGroupFragment$Components_ViewBinding implements Unbinder {
  private CreateCustomGroupFragment.Components target;

  @UiThread
  public CreateCustomGroupFragment$Components_ViewBinding(CreateCustomGroupFragment.Components target, View source) {
    this.target = target;

    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.name_editor_group_icon, "field 'groupIcon'", TextView.class);
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.name_editor_name, "field 'nameInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreateCustomGroupFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.groupIcon = null;
    target.nameInput = null;
    target.recyclerView = null;
  }
}
