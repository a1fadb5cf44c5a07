/*
 * Looks up the five feedback-form views of an AppFeedbackFragment inside its inflated layout,
 * stores them on the fragment, and nulls them again in unbind. The three text inputs and the photo
 * list are type-checked, while attachPhoto is kept as a plain View.
 */
package com.quanebex.app.ui.appsupport;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class AppFeedbackFragment_ViewBinding implements Unbinder {
  private AppFeedbackFragment target;

  @UiThread
  public AppFeedbackFragment_ViewBinding(AppFeedbackFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is missing or has the
    // wrong type. A layout lacking any of these ids therefore fails at bind time, not later on
    // use.
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.app_feedback_email, "field 'emailInput'", EditText.class);
    target.subjectInput = Utils.findRequiredViewAsType(source, R.id.app_feedback_subject, "field 'subjectInput'", EditText.class);
    target.messageInput = Utils.findRequiredViewAsType(source, R.id.app_feedback_message, "field 'messageInput'", EditText.class);
    target.attachPhoto = Utils.findRequiredView(source, R.id.attach_photo, "field 'attachPhoto'");
    target.attachedPhotoList = Utils.findRequiredViewAsType(source, R.id.att_photo_list, "field 'attachedPhotoList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppFeedbackFragment target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
    target.subjectInput = null;
    target.messageInput = null;
    target.attachPhoto = null;
    target.attachedPhotoList = null;
  }
}
