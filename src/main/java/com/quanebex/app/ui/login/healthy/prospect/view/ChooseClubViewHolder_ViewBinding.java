/*
 * Looks up the four child views of a club row by resource id and stores them on the holder, then
 * clears them again on unbind. The constructor must run before the holder's fields are read, and
 * unbind may run only once per binding.
 */
package com.quanebex.app.ui.login.healthy.prospect.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class ChooseClubViewHolder_ViewBinding implements Unbinder {

    /**
     * Held only until unbind, which sets it to null so that a second unbind call is detected.
     */
    private ChooseClubViewHolder target;

    @UiThread
    public ChooseClubViewHolder_ViewBinding(ChooseClubViewHolder target, View view) {
        this.target = target;

        // Each lookup throws if the id is absent from view or the found view is not of the
        // requested type, and the message names the field.
        target.nameText = Utils.findRequiredViewAsType(view, R.id.name_text, "field 'nameText'", TextView.class);
        target.addressText = Utils.findRequiredViewAsType(view, R.id.address_text, "field 'addressText'", TextView.class);
        target.distanceText = Utils.findRequiredViewAsType(view, R.id.distance_text, "field 'distanceText'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(view, R.id.check_box, "field 'checkBox'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChooseClubViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameText = null;
        target.addressText = null;
        target.distanceText = null;
        target.checkBox = null;
    }
}
