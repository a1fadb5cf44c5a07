/*
 * Copies five views of a chat document item, found by ID under the source view, into a
 * ChatDocumentItemViewHolder, and clears them again on unbind. The constructor must run before the
 * holder reads its fields, and unbind may run only once.
 */
package com.quanebex.app.ui.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.widget.IconFontView;
import com.vi.datasdk.R;

public final class ChatDocumentItemViewHolder_ViewBinding implements Unbinder {
  private ChatDocumentItemViewHolder target;

  @UiThread
  public ChatDocumentItemViewHolder_ViewBinding(ChatDocumentItemViewHolder target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the quoted field when the ID is absent
    // or the view has another type, so a layout mismatch fails here at bind time.
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    target.documentLayout = Utils.findRequiredView(source, R.id.document_layout, "field 'documentLayout'");
    target.fileDescriptionView = Utils.findRequiredViewAsType(source, R.id.file_description, "field 'fileDescriptionView'", TextView.class);
    target.arrowView = Utils.findRequiredViewAsType(source, R.id.arrowView, "field 'arrowView'", IconFontView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatDocumentItemViewHolder target = this.target;
    // target is nulled before the fields, so a second call to unbind ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.documentLayout = null;
    target.fileDescriptionView = null;
    target.arrowView = null;
    target.statusView = null;
  }
}
