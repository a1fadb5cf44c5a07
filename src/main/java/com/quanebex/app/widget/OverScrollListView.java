/*
 * ListView that reports each over-scroll request's would-be vertical position to an optional
 * listener, then passes the call to ListView with its arguments unchanged.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class OverScrollListView extends ListView {

    public interface OnOverScrollListener {
        void onOverScrolled(int newScrollY);
    }

    private OnOverScrollListener listener;

    protected OverScrollListView() {
        super(null);
    }

    public OverScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (listener != null) {
            // The reported value is not clamped. Example: scrollY 0 and deltaY -30 report -30, so
            // values past either end of the range, including negatives, reach the listener.
            listener.onOverScrolled(scrollY + deltaY);
        }
        // The return value and scrolling behaviour are ListView's own.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelectionFromTop(int position, int y) {
        super.setSelectionFromTop(position, y);
    }

}
