/*
 * Binds the rename dialog's group icon and name field from an inflated view, and forwards each
 * edit of the name field to the fragment's onNameInputChanged. The constructor looks up both views
 * and attaches a text watcher. unbind undoes this: it nulls the fragment's view fields, detaches
 * the watcher, and throws if it is called a second time.
 */
package com.quanebex.app.ui.clientgroups;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class RenameCustomGroupDialogFragment_ViewBinding implements Unbinder {
  private RenameCustomGroupDialogFragment target;

  /**
   * Kept so unbind can detach the watcher from the same view after the fragment's nameInput field
   * has been nulled.
   */
  private View nameInputView;

  private TextWatcher nameInputTextWatcher;

  @UiThread
  public RenameCustomGroupDialogFragment_ViewBinding(final RenameCustomGroupDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.name_editor_group_icon, "field 'groupIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_editor_name, "field 'nameInput' and method 'onNameInputChanged'");
    target.nameInput = Utils.castView(view, R.id.name_editor_name, "field 'nameInput'", EditText.class);
    nameInputView = view;
    // Only afterTextChanged does any work, passing the field's Editable once per change; the other
    // two callbacks are empty.
    nameInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onNameInputChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(nameInputTextWatcher);
  }

  @Override
  public void unbind() {
    RenameCustomGroupDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupIcon = null;
    target.nameInput = null;

    ((TextView) nameInputView).removeTextChangedListener(nameInputTextWatcher);
    nameInputTextWatcher = null;
    nameInputView = null;
  }
}
