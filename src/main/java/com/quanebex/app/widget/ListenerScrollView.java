/*
 * `ScrollView` that forwards every scroll-offset change, with old and new positions, to at most
 * one listener.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ListenerScrollView extends ScrollView {
    private OnScrollListener listener;

    protected ListenerScrollView() {
        super(null);
    }

    public ListenerScrollView(Context context) {
        super(context);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int currentX, int currentY, int oldX, int oldY) {
        super.onScrollChanged(currentX, currentY, oldX, oldY);
        if (listener != null) {
            // Called after the superclass has handled the change; offsets are in pixels.
            listener.onScrolled(currentX, currentY, oldX, oldY);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // Replaces any earlier listener; null stops notifications.
        listener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScrolled(int currentX, int currentY, int oldX, int oldY);
    }
}
