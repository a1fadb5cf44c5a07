/*
 * Swipe-to-refresh layout that stops intercepting once a drag moves sideways past the touch slop.
 * Horizontally scrolling children then keep the gesture. Only horizontal distance is checked.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class InterceptableSwipeRefreshLayout extends SwipeRefreshInsideFragmentLayout {
    private int touchSlop;
    private float initialX;

    /**
     * Leaves `touchSlop` at 0, so any sideways movement stops interception.
     */
    protected InterceptableSwipeRefreshLayout() {
        super(null, null);
    }

    public InterceptableSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the starting x for the gesture, read from a copy of the event.
                initialX = MotionEvent.obtain(ev).getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float dx = Math.abs(x - initialX);
                // With a slop of 24 and dx 30, this move returns false without asking the
                // superclass; vertical movement is not considered.
                if (dx > touchSlop) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
