// Stand-in for PhotoView (com.github.chrisbanes), which no Maven registry serves (JitPack only).
// The app only binds it as an ImageView (Picasso loads into it, a click toggles the system UI),
// so this is a plain image view; pinch and double-tap zoom are not reproduced.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        // ImageView's default FIT_CENTER shows the whole photo centred, as a photo viewer opens it.
        super(context, attrs, defStyle);
    }
}
