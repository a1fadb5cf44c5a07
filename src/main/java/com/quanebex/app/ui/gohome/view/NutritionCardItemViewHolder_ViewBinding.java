/*
 * Binds a NutritionCardItemViewHolder to its layout. It looks up the nutrition goal text, positive
 * and negative buttons, a result icon and an elevation view, and stores them in the holder. unbind
 * nulls those five fields. No click listeners are attached by this binding.
 */
package com.quanebex.app.ui.gohome.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.IconFontView;

public final class NutritionCardItemViewHolder_ViewBinding implements Unbinder {
  private NutritionCardItemViewHolder target;

  @UiThread
  public NutritionCardItemViewHolder_ViewBinding(NutritionCardItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this and each following typed lookup throw
    // during construction.
    target.nutritionGoal = Utils.findRequiredViewAsType(source, R.id.nutritionGoal, "field 'nutritionGoal'", TextView.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", Button.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", Button.class);
    target.resultIconView = Utils.findRequiredViewAsType(source, R.id.result_icon_view, "field 'resultIconView'", IconFontView.class);
    // This is bound as a plain View with no class check, unlike the other four fields.
    target.elevationView = Utils.findRequiredView(source, R.id.elevationView, "field 'elevationView'");
  }

  @Override
  public void unbind() {
    NutritionCardItemViewHolder target = this.target;
    // Repeated unbind throws, because this.target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nutritionGoal = null;
    target.positiveButton = null;
    target.negativeButton = null;
    target.resultIconView = null;
    target.elevationView = null;
  }
}
