/*
 * An image view whose showBitmap sets a bitmap and can fade it in. Once the view is attached to a
 * window, it shows any bitmap held in pendingBitmap with the fade and then drops that bitmap.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AsyncImageView extends AppCompatImageView {

    private boolean attached = false;
    private Bitmap pendingBitmap;

    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (pendingBitmap != null) {
            showBitmap(pendingBitmap, true);
            pendingBitmap = null;
        }
    }

    public void showBitmap(Bitmap bitmap, boolean animate) {
        setImageBitmap(bitmap);
        if (animate) {
            // The view starts fully transparent and animates to opaque over 200 ms.
            setAlpha(0f);
            animate().alpha(1).setDuration(200);
        }
    }

}
