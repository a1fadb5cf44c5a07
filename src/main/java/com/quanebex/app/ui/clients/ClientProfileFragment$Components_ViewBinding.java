/*
 * Looks up the seven views of ClientProfileFragment.Components in a bound layout by id and assigns
 * them to its fields, then nulls those fields again in unbind. The constructor does all the
 * binding, and unbind can succeed only once because it clears the stored target before the fields.
 */
package com.quanebex.app.ui.clients;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.CircleImageView;

public final class ClientProfileFragment$Components_ViewBinding implements Unbinder {
  private ClientProfileFragment.Components target;

  @UiThread
  public ClientProfileFragment$Components_ViewBinding(ClientProfileFragment.Components target, View view) {
    this.target = target;

    // findRequiredView fails if the id is absent from view, and the quoted name identifies the
    // field in that failure.
    target.profileButton = Utils.findRequiredView(view, R.id.profileButton, "field 'profileButton'");
    // The AsType lookup also casts the found view, so a view of another class under this id fails
    // here.
    target.profileImageView = Utils.findRequiredViewAsType(view, R.id.profileImageView, "field 'profileImageView'",
        CircleImageView.class);
    target.profileNameView = Utils.findRequiredViewAsType(view, R.id.profileNameView, "field 'profileNameView'",
        TextView.class);
    target.retentionScoreButton = Utils.findRequiredView(view, R.id.retentionScoreButton, "field 'retentionScoreButton'");
    target.retentionScoreView = Utils.findRequiredViewAsType(view, R.id.retention_score_view, "field 'retentionScoreView'",
        TextView.class);
    target.goalsButton = Utils.findRequiredView(view, R.id.goalsButton, "field 'goalsButton'");
    target.appointmentsButton = Utils.findRequiredView(view, R.id.appointmentsButton, "field 'appointmentsButton'");
  }

  @Override
  public void unbind() {
    ClientProfileFragment.Components target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields is what makes any later unbind hit the check above.
    this.target = null;

    target.profileButton = null;
    target.profileImageView = null;
    target.profileNameView = null;
    target.retentionScoreButton = null;
    target.retentionScoreView = null;
    target.goalsButton = null;
    target.appointmentsButton = null;
  }
}
