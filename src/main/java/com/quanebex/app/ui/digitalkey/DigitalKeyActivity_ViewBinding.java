/*
 * Connects the skip button in a DigitalKeyActivity's view tree to its onSkip() method and removes
 * that hookup on unbind().
 */
package com.quanebex.app.ui.digitalkey;

import android.view.View;

import androidx.annotation.UiThread;

import com.quanebex.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DigitalKeyActivity_ViewBinding implements Unbinder {
    private DigitalKeyActivity target;

    private View skipView;

    @UiThread
    public DigitalKeyActivity_ViewBinding(final DigitalKeyActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no button_skip, naming onSkip in the message; the view is kept
        // so unbind() can clear its listener.
        view = Utils.findRequiredView(source, R.id.button_skip, "method 'onSkip'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkip();
            }
        });
    }

    @Override
    public void unbind() {
        DigitalKeyActivity target = this.target;
        // A second unbind() fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        skipView.setOnClickListener(null);
        skipView = null;
    }
}
