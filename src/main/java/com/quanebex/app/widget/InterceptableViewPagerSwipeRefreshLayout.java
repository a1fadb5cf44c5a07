/*
 * Swipe-to-refresh layout for content inside a `ViewPager`. It decides whether refresh may start
 * based on the current page's scroll position, and it yields horizontal swipes to the pager.
 * `canChildScrollUp` finds the pager and then its current page, picked by the largest `Long` tag.
 * It reports that the child can scroll up when that page's `NestedScrollView` can. Touch
 * interception locks each gesture as vertical or horizontal; the locks are reset on `ACTION_DOWN`.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

public class InterceptableViewPagerSwipeRefreshLayout extends SwipeRefreshInsideFragmentLayout {
    private boolean isHorizontalSwipe;
    private boolean isVerticalSwipe;
    private int touchSlop;
    private float initialX;
    private float initialY;

    public InterceptableViewPagerSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // The paging slop is used, which is meant for pager swipes rather than ordinary scrolling.
        touchSlop = configuration.getScaledPagingTouchSlop();
    }

    /**
     * Depth-first, pre-order search that returns the first match, including `v` itself; the cast
     * is checked by `isInstance`.
     */
    private <T> T findViewOfType(View v, Class<T> tClass) {
        if (tClass.isInstance(v)) {
            return (T) v;
        }

        if (!(v instanceof ViewGroup)) {
            return null;
        }

        final ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {
            final View child = vg.getChildAt(i);
            final T foundView = findViewOfType(child, tClass);
            if (foundView != null) {
                return foundView;
            }
        }
        return null;
    }

    @Override
    public boolean canChildScrollUp() {
        // Searches from this layout, so the first pager in child order is used.
        final ViewPager viewPager = findViewOfType(this, ViewPager.class);
        if (viewPager == null || viewPager.getChildCount() <= 0) {
            return super.canChildScrollUp();
        }

        // Picks the page with the largest positive `Long` tag; ties keep the earlier child, so
        // tags 3, 7, 5 pick 7.
        long currentPageViewTag = 0;
        View currentPageView = null;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            final View childView = viewPager.getChildAt(i);
            final Object tag = childView.getTag();

            // The page with the highest Long tag is checked; pages without a Long tag count as 0.
            final long pageViewTag = (tag != null && tag instanceof Long) ? (long) tag : 0;
            if (pageViewTag > currentPageViewTag) {
                currentPageViewTag = pageViewTag;
                // Takes the page's first `NestedScrollView`, or null if it has none, which then
                // defers to the superclass.
                currentPageView = findViewOfType(childView, NestedScrollView.class);

            }
        }

        // `canScrollVertically(-1)` asks whether the page can still scroll up; returning true
        // prevents refresh from starting.
        if (currentPageView != null && currentPageView.canScrollVertically(-1)) {
            return true;
        }

        return super.canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();

                // The direction locks last for one gesture and are cleared on each new touch.
                isHorizontalSwipe = false;
                isVerticalSwipe = false;

                break;

            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();

                float dx = Math.abs(x - initialX);
                float dy = Math.abs(y - initialY);

                // Vertical wins once dy passes the slop, unless the gesture is already locked
                // horizontal.
                if (dy > touchSlop && !isHorizontalSwipe) {
                    isVerticalSwipe = true;
                }

                // Horizontal needs dx past the slop and more than twice dy. With slop 16 and dx
                // 40, dy 15 locks horizontal (20 > 15). With dy 25 it does not lock horizontal,
                // and dy > 16 locks vertical.
                if (dx > touchSlop && !isVerticalSwipe && dx * 0.5f > dy) {
                    isHorizontalSwipe = true;
                }
                break;
        }

        // Intercepts normally unless the gesture is locked horizontal; in that case every later
        // event returns false so the pager keeps it.
        if (isVerticalSwipe || !isHorizontalSwipe) {
            return super.onInterceptTouchEvent(ev);
        }

        return false;
    }
}
