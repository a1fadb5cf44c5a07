/*
 * Binds the first-name field, last-name field and next button of a ProspectInputNameFragment's
 * layout to its fields; unbind nulls them again, and a second unbind throws.
 */
package com.quanebex.app.ui.login.healthy.prospect;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ProspectInputNameFragment_ViewBinding implements Unbinder {
    private ProspectInputNameFragment target;

    @UiThread
    public ProspectInputNameFragment_ViewBinding(ProspectInputNameFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type throws IllegalStateException naming the field,
        // before any later field is set.
        target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextInputEditText.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", TextInputEditText.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    }

    @Override
    public void unbind() {
        ProspectInputNameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means any repeat unbind fails at the check above.
        this.target = null;

        target.firstName = null;
        target.lastName = null;
        target.next = null;
    }
}
