/*
 * Binds a RecyclerView and a text input with its layout into a ChooseClubFragment.Components
 * holder. The constructor finds each view by id and type. unbind clears the holder reference and
 * then its three fields, and it cannot be repeated.
 */
package com.quanebex.app.ui.login.healthy.prospect;

import android.view.View;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanebex.app.R;

/**
 * Binds the views of ChooseClubFragment.Components; unbind nulls the fields.
 */
public final class ChooseClubFragment$Components_ViewBinding implements Unbinder {
  private ChooseClubFragment.Components target;

  @UiThread
  public ChooseClubFragment$Components_ViewBinding(ChooseClubFragment.Components target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The input and inputLayout fields come from the zipcode_input and zipcode_input_layout ids,
    // which are named differently from the fields.
    target.input = Utils.findRequiredViewAsType(source, R.id.zipcode_input, "field 'input'", TextInputEditText.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.zipcode_input_layout, "field 'inputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ChooseClubFragment.Components target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.input = null;
    target.inputLayout = null;
  }
}
