/*
 * Binds the workout-completion rating screen into a Components holder: an error text, five
 * separate star images, a name text, a slider and a log button, all taken from source. unbind
 * clears them again.
 */
package com.quanebex.app.ui.aiworkouts.complete;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.quanebex.app.R;

public final class AiWorkoutCompleteRatingFragment$Components_ViewBinding implements Unbinder {
  private AiWorkoutCompleteRatingFragment.Components target;

  @UiThread
  public AiWorkoutCompleteRatingFragment$Components_ViewBinding(AiWorkoutCompleteRatingFragment.Components target, View source) {
    this.target = target;

    target.ratingError = Utils.findRequiredViewAsType(source, R.id.ratingError, "field 'ratingError'", TextView.class);
    // Each star is its own field, so code that fills stars for a rating has to address them one by
    // one. An id missing from the layout fails here with an IllegalStateException.
    target.starOne = Utils.findRequiredViewAsType(source, R.id.starOne, "field 'starOne'", ImageView.class);
    target.starTwo = Utils.findRequiredViewAsType(source, R.id.starTwo, "field 'starTwo'", ImageView.class);
    target.starThree = Utils.findRequiredViewAsType(source, R.id.starThree, "field 'starThree'", ImageView.class);
    target.starFour = Utils.findRequiredViewAsType(source, R.id.starFour, "field 'starFour'", ImageView.class);
    target.starFive = Utils.findRequiredViewAsType(source, R.id.starFive, "field 'starFive'", ImageView.class);
    target.greatJobName = Utils.findRequiredViewAsType(source, R.id.greatJobName, "field 'greatJobName'", TextView.class);
    // The slider is the Material Components Slider, so the layout must use that class or the type
    // check fails.
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", Slider.class);
    target.logWorkoutButton = Utils.findRequiredViewAsType(source, R.id.logWorkoutButton, "field 'logWorkoutButton'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    AiWorkoutCompleteRatingFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the first unbind gets past this check.
    this.target = null;

    // Nulling the fields lets the views be collected even while the holder lives on.
    target.ratingError = null;
    target.starOne = null;
    target.starTwo = null;
    target.starThree = null;
    target.starFour = null;
    target.starFive = null;
    target.greatJobName = null;
    target.slider = null;
    target.logWorkoutButton = null;
  }
}
