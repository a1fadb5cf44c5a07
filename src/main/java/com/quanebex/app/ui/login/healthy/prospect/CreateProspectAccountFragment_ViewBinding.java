/*
 * Wires the views of a CreateProspectAccountFragment layout into its fields and later clears them.
 * The constructor looks up five views under the given root and casts each to its field's type.
 * unbind drops the target and nulls those same fields, and it may run only once per binding.
 */
package com.quanebex.app.ui.login.healthy.prospect;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CreateProspectAccountFragment_ViewBinding implements Unbinder {
    private CreateProspectAccountFragment target;

    @UiThread
    public CreateProspectAccountFragment_ViewBinding(CreateProspectAccountFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent from
        // source or the view has another type, so a layout mismatch shows up at bind time.
        target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
        target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", TextInputEditText.class);
        target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordInputLayout'", TextInputLayout.class);
        target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", TextInputEditText.class);
        target.createAccount = Utils.findRequiredViewAsType(source, R.id.create_account, "field 'createAccount'", Button.class);
    }

    @Override
    public void unbind() {
        CreateProspectAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind fails at the check above instead of quietly
        // nulling the fields again.
        this.target = null;

        target.emailInputLayout = null;
        target.emailInput = null;
        target.passwordInputLayout = null;
        target.passwordInput = null;
        target.createAccount = null;
    }
}
