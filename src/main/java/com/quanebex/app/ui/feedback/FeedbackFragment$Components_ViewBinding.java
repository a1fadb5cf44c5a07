/*
 * Binds fifteen form views into a FeedbackFragment.Components holder: name, phone, email and
 * comment inputs, state and location displays, two spinners, a photo thumbnail with attach and
 * delete buttons, and a send-anonymously check box. It attaches no listeners. unbind passes the
 * once-only guard and then nulls the same fifteen fields.
 */
package com.quanebex.app.ui.feedback;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class FeedbackFragment$Components_ViewBinding implements Unbinder {
  private FeedbackFragment.Components target;

  @UiThread
  public FeedbackFragment$Components_ViewBinding(FeedbackFragment.Components target, View source) {
    this.target = target;

    // Lookups run in this order, and the first missing or wrongly typed view throws
    // IllegalStateException. At that point earlier fields are already set and later ones are
    // untouched, and the constructor never returns a binding that could unbind them.
    target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.first_name_input, "field 'firstNameInput'", EditText.class);
    target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.last_name_input, "field 'lastNameInput'", EditText.class);
    // stateContainer, locationLabel and both photo buttons are plain View, so only their presence
    // is checked.
    target.stateContainer = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'stateContainer'", View.class);
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.state_text_view, "field 'stateTextView'", TextView.class);
    // locationInputSpinner and locationTextView have separate ids, and source must contain both.
    target.locationInputSpinner = Utils.findRequiredViewAsType(source, R.id.location_input_spinner, "field 'locationInputSpinner'", Spinner.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.location_text_view, "field 'locationTextView'", TextView.class);
    target.locationLabel = Utils.findRequiredViewAsType(source, R.id.location_label, "field 'locationLabel'", View.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.deletePhotoButton = Utils.findRequiredViewAsType(source, R.id.delete_photo_button, "field 'deletePhotoButton'", View.class);
    target.attachPhotoButton = Utils.findRequiredViewAsType(source, R.id.attach_photo_button, "field 'attachPhotoButton'", View.class);
    target.sendAnonymouslyCheckBox = Utils.findRequiredViewAsType(source, R.id.send_anonymously_check_box, "field 'sendAnonymouslyCheckBox'", CheckBox.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", EditText.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", EditText.class);
    target.commentsInput = Utils.findRequiredViewAsType(source, R.id.comments_input, "field 'commentsInput'", EditText.class);
    target.categoryInputSpinner = Utils.findRequiredViewAsType(source, R.id.category_input_spinner, "field 'categoryInputSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    FeedbackFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no reference to the
    // old layout's views.
    target.firstNameInput = null;
    target.lastNameInput = null;
    target.stateContainer = null;
    target.stateTextView = null;
    target.locationInputSpinner = null;
    target.locationTextView = null;
    target.locationLabel = null;
    target.thumbnail = null;
    target.deletePhotoButton = null;
    target.attachPhotoButton = null;
    target.sendAnonymouslyCheckBox = null;
    target.phoneInput = null;
    target.emailInput = null;
    target.commentsInput = null;
    target.categoryInputSpinner = null;
  }
}
