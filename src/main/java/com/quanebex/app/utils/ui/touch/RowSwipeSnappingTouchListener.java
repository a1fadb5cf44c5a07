/*
 * Turns touch drags on a SnappableView into an offset along one axis and snaps it to collapsed (0)
 * or expanded when the finger lifts. The constructor registers this object as the view's touch
 * listener; onTouch sends touch-down to record the start and halt any animation, each move to
 * onMove, and up or cancel to onRelease. Dragged offsets are applied directly, while collapse and
 * expand, also callable from outside, hand movement to a Rebound spring whose updates call
 * setOffset. Listeners hear MOVING for each applied move and COLLAPSED or EXPANDED on each snap.
 */
package com.quanebex.app.utils.ui.touch;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.util.ArrayList;
import java.util.List;

public class RowSwipeSnappingTouchListener implements View.OnTouchListener {


    /**
     * Set to 1337 after a negative delta and 42 after a positive one; null until the first move
     * and not cleared between gestures.
     */
    private Integer direction = null;
    /**
     * Null means no touch is in progress, so onMove ignores events.
     */
    private Float lastPosition = null;
    /**
     * Logical offset; collapse and expand set it to the target at once while the spring moves the
     * view toward it.
     */
    private float offset = 0;
    private Integer size = null;

    /**
     * Fractions of size: with size 400, a backward drag collapses below 140, a forward drag
     * expands above 60, and expanded sits at 200.
     */
    public float snapBackRatio = 0.35f;
    public float snapOpenRatio = 0.15f;
    public float expandRatio = 0.50f;

    private final SnappableView itemView;

    private List<RowSwipeSnappingStateChangedListener> listeners = new ArrayList<>();

    private final Spring spring = SpringSystem.create()
            .createSpring()
            .setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(8, 22))
            .addListener(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    float value = (float) spring.getCurrentValue();
                    itemView.setOffset(value);
                }
            });

    public final Orientation orientation;

    public enum Orientation {
        HORIZONTAL(true), VERTICAL(false);

        public final boolean isHorizontal;

        Orientation(boolean isHorizontal) {
            this.isHorizontal = isHorizontal;
        }
    }

    public enum State {
        EXPANDED, COLLAPSED, MOVING
    }

    public interface SnappableView {
        void setTouchListener(View.OnTouchListener touchListener);

        void setOffset(float offset);

        int getSize();
    }

    public interface RowSwipeSnappingStateChangedListener {
        void onStateChanged(State state);
    }

    public RowSwipeSnappingTouchListener(SnappableView itemView, Orientation orientation) {
        this.itemView = itemView;
        this.orientation = orientation;

        itemView.setTouchListener(this);
    }


    private void ensureSize() {
        if (size == null || size == 0) {
            size = itemView.getSize();
        }
    }

    private void onMove(MotionEvent evt) {

        if (lastPosition == null) {
            return; // no touch in progress
        }

        // Raw screen coordinates keep the reading independent of the view's own shifting offset.
        final float pos = orientation.isHorizontal ? evt.getRawX() : evt.getRawY();

        final float diff = pos - lastPosition;

        Integer newDirection = null;
        if (diff < 0) {
            newDirection = 1337;
        } else if (diff > 0) {
            newDirection = 42;
        }
        // lastPosition is left unchanged on this return, so the skipped distance counts in the
        // next move: from 100, moves to 90 then 85 apply -15.
        if (newDirection != null && !newDirection.equals(direction)) {
            // We reverted direction
            direction = newDirection;
            // but let's skip first move
            return;
        } else if (newDirection != null && newDirection.equals(1337) && offset == 0) {
            // ignore negative drag while collapsed
            return;
        }

        // Offset never drops below 0, so dragging past closed stops at collapsed.
        offset = Math.max(0, offset + diff);
        lastPosition = orientation.isHorizontal ? evt.getRawX() : evt.getRawY();
        itemView.setOffset(offset);

        notifyListeners(State.MOVING);
    }

    private void onRelease() {

        // direction is only set after a touch-down, which already loaded size.
        if (direction == null) {
            return; //we didn't track the movement yet
        }

        if (direction == 1337 && offset < size * snapBackRatio) {
            // negative movement
            collapse(false);
        } else if (direction == 1337) {
            // negative movement
            expand(false);
        } else if (offset > size * snapOpenRatio) {
            // positive movement
            expand(false);
        } else {
            // positive movement
            collapse(false);
        }
    }

    private void notifyListeners(State state) {
        for (RowSwipeSnappingStateChangedListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }

    /**
     * Putting the spring at rest on the old offset makes it animate from there to the new one.
     */
    private void animateTo(float from, float to) {
        spring.setCurrentValue(from).setAtRest();

        spring.setEndValue(to);
    }

    public void addListener(RowSwipeSnappingStateChangedListener listener) {
        listeners.add(listener);
    }

    public void collapse(boolean noAnim) {
        float oldOffset = offset;
        offset = 0;
        if (noAnim) {
            itemView.setOffset(0);
        } else {
            animateTo(oldOffset, 0);
        }
        ensureSize();

        // Listeners hear the final state at once, before the animation finishes.
        notifyListeners(State.COLLAPSED);
    }

    public void expand(boolean noAnim) {
        ensureSize();

        float oldOffset = offset;
        offset = size * expandRatio;
        if (noAnim) {
            itemView.setOffset(offset);
        } else {
            animateTo(oldOffset, offset);
        }

        notifyListeners(State.EXPANDED);
    }

    /**
     * Every event, handled or not, is consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onRelease();
                lastPosition = null;
                return true;
            case MotionEvent.ACTION_DOWN:
                // Halts any running animation so the drag continues from the logical offset.
                spring.setCurrentValue(offset).setAtRest();
                lastPosition = orientation.isHorizontal ? event.getRawX() : event.getRawY();
                ensureSize();

                return true;
        }

        return true;
    }

}
