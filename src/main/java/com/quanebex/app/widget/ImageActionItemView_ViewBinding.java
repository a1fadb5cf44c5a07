/*
 * Binds four child views of `source` into `ImageActionItemView` fields when constructed, and nulls
 * them again on `unbind`. Title, description and image use the required lookup, which throws when
 * the view is missing or has the wrong type. The arrow icon uses the optional lookup and can stay
 * null.
 */
package com.quanebex.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class ImageActionItemView_ViewBinding implements Unbinder {
    private ImageActionItemView target;

    @UiThread
    public ImageActionItemView_ViewBinding(ImageActionItemView target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        // Optional lookup, so layouts without an arrow leave `arrowIcon` null.
        target.arrowIcon = Utils.findOptionalViewAsType(source, R.id.arrow, "field 'arrowIcon'", IconFontView.class);
    }

    @Override
    public void unbind() {
        ImageActionItemView target = this.target;
        if (target == null) {
            // `unbind` may run only once; a second call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // `target` is cleared before the fields, so the binding keeps no reference to the view.
        this.target = null;

        target.titleView = null;
        target.descriptionView = null;
        target.imageView = null;
        target.arrowIcon = null;

    }
}
