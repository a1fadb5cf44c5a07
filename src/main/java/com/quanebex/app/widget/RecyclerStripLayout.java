/*
 * A horizontal RecyclerView of tab-like items that follows a ViewPager and draws a sliding
 * underline beneath the selected item. setupWithAdapter installs the strip's Adapter, hooks a
 * page-change listener onto the adapter's ViewPager and adds a scroll listener to the strip
 * itself. Page scrolls flow through updateForPageScroll, which moves the indicator and scrolls the
 * strip by one item width at an edge. Page selections flow through selectItemAnimated into
 * animateIndicator. These paths share indicatorPosition, positionOffset and the bar bounds, and
 * draw paints only from the bounds.
 */
package com.quanebex.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanebex.app.R;

import java.lang.ref.WeakReference;

/**
 * A RecyclerView to display strip-like objects to function as an indicator for a paged object
 */
public class RecyclerStripLayout extends RecyclerView {

  private static final TimeInterpolator INTERPOLATOR = new FastOutSlowInInterpolator();

  /**
   * Base for strip adapters. It holds the ViewPager the strip follows and the index the strip
   * marks as selected, which updateForPageScroll writes when the nearest page changes.
   */
  public abstract static class Adapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {
    protected ViewPager viewPager;
    protected int selectedIndex;

    public Adapter(ViewPager viewPager) {
      this.viewPager = viewPager;
    }

    public int getSelectedIndex() {
      return selectedIndex;
    }

    public ViewPager getViewPager() {
      return viewPager;
    }

    public void setSelectedIndex(int index) {
      this.selectedIndex = index;
    }

    public void setViewPager(ViewPager viewPager) {
      this.viewPager = viewPager;
    }
  }

  private final Paint indicatorPaint;

  private RecyclerOnScrollListener scrollListener;

  private ViewPager viewPager;

  private Adapter<?> adapter;

  /**
   * -1 means no indicator has been placed yet; selectItemAnimated treats a negative value as a cue
   * to jump to the page instead of animating.
   */
  private int indicatorPosition = -1;
  /**
   * -1 bounds keep the bar undrawn, since draw needs right >= 0 and right > left.
   */
  private int indicatorLeft = -1;
  private int indicatorRight = -1;
  private int indicatorHeight;
  private int selectedPosition;

  private RecyclerLayoutOnPageChangeListener pageChangeListener;

  private ValueAnimator indicatorAnimator;

  private float positionOffset;

  public RecyclerStripLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RecyclerStripLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Without this the view may skip its draw pass, and the indicator painted in draw would never
    // appear.
    setWillNotDraw(false);
    // The layout manager is fixed here, and setLayoutManager rejects any other type, because the
    // strip casts to HalfEdgedLayoutManager throughout.
    setLayoutManager(new HalfEdgedLayoutManager(context));

    indicatorPaint = new Paint();

    final TypedArray attributes = context.obtainStyledAttributes(attrs,
        R.styleable.RecyclerStripLayout, defStyleAttr,
        R.style.Widget_Design_RecyclerStripLayout);

    // index 0: indicator color, index 1: indicator height
    setSelectedIndicatorColor(attributes.getColor(
        0,
        ContextCompat.getColor(context, R.color.system_accent_color)));
    setSelectedIndicatorHeight(attributes.getDimensionPixelSize(
        1, dpToPx(4)));

    attributes.recycle();
  }

  /**
   * Does nothing until the view is attached and laid out, because the animation needs item views
   * with real bounds. Before that, selectedPosition stays unchanged.
   */
  private void smoothSelectPosition(int position) {
    if (getWindowToken() != null && ViewCompat.isLaidOut(this)) {
      smoothScrollToPosition(position);
      selectedPosition = position;
      animateIndicator(position, 300);
    }
  }

  private int dpToPx(int dps) {
    return Math.round(getResources().getDisplayMetrics().density * dps);
  }

  /**
   * Linear blend from a to b: lerp(100, 200, 0.25f) gives 100 + round(25) = 125.
   */
  static int lerp(final int a, final int b, final float t) {
    return a + Math.round(t * (b - a));
  }

  /**
   * Invalidates only on a change, so repeated scroll callbacks with the same bounds cause no
   * redraw.
   */
  private void setIndicatorBounds(int left, int right) {
    if (left != indicatorLeft || right != indicatorRight) {
      indicatorLeft = left;
      indicatorRight = right;
      ViewCompat.postInvalidateOnAnimation(this);
    }
  }

  private void updateForPageScroll(int position, float positionOffset, boolean updateSelectedText,
      boolean updateIndicatorPosition) {
    // The page nearest the pager's offset: position 2 with offset 0.6 rounds to 3. Positions
    // outside the adapter's range are ignored entirely.
    final int roundedPosition = Math.round(position + positionOffset);
    if (roundedPosition < 0 || roundedPosition >= adapter.getItemCount()) {
      return;
    }

    if (updateIndicatorPosition) {
      setScrollOffset(position, positionOffset);
      // One default item width serves as the scroll step. Both the edge scrolling below and the
      // interpolation in updateIndicator assume items are this wide.
      final int width = getClientLayoutManager().generateDefaultLayoutParams().width;
      if (position >= getClientLayoutManager().findLastCompletelyVisibleItemPosition()
          && positionOffset > 0) {
        // Scrolls only when no smooth scroll or settle is already running, so the stream of pager
        // callbacks does not stack scrolls.
        if (!getClientLayoutManager().isSmoothScrolling()
            && getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
          smoothScrollBy(width, 0);
        }
      } else if (position
          < getClientLayoutManager().findFirstCompletelyVisibleItemPosition()) {
        if (!getClientLayoutManager().isSmoothScrolling()
            && getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
          smoothScrollBy(-width, 0);
        }
      }

    }

    if (updateSelectedText) {
      selectedPosition = roundedPosition;
      adapter.setSelectedIndex(roundedPosition);
    }
  }

  /**
   * Places the bar under the item at indicatorPosition, shifted toward the next item by
   * positionOffset. With the item at 100..200, width 100 and offset 0.25, left becomes 0.25 * 200
   * + 0.75 * 100 = 125 and right 0.25 * 300 + 0.75 * 200 = 225. If the item is off screen or the
   * width is not positive, the bounds become -1 and the bar hides.
   */
  private void updateIndicator() {
    View indicator = getClientLayoutManager().findViewByPosition(indicatorPosition);
    final int width = getClientLayoutManager().generateDefaultLayoutParams().width;
    int left = -1;
    int right = -1;
    if (indicator != null && width > 0) {
      left = indicator.getLeft();
      right = indicator.getRight();
      if (positionOffset > 0f && indicatorPosition < getClientLayoutManager().getItemCount() - 1) {
        // Draw the selection partway between the tabs
        left = (int) (positionOffset * (indicator.getLeft() + width)
            + (1.0f - positionOffset) * left);
        right = (int) (positionOffset * (indicator.getRight() + width)
            + (1.0f - positionOffset) * right);
      }
    }

    setIndicatorBounds(left, right);
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);

    // Paints only when part of the bar overlaps the view horizontally and the bar has positive
    // width. It sits along the bottom edge, indicatorHeight pixels tall.
    if (indicatorLeft < getWidth() && indicatorRight >= 0
        && indicatorRight > indicatorLeft) {
      canvas.drawRect(indicatorLeft, getHeight() - indicatorHeight, indicatorRight, getHeight(),
                    indicatorPaint);
    }
  }

  public HalfEdgedLayoutManager getClientLayoutManager() {
    return (HalfEdgedLayoutManager) super.getLayoutManager();
  }

  /**
   * Animates the bar from its current bounds to the item at position. The target bounds come from
   * the item's view; when that item is off screen, the target shrinks to the strip edge it lies
   * toward.
   */
  void animateIndicator(final int position, int duration) {
    if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
      indicatorAnimator.cancel();
    }
    final boolean isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;

    View view = getClientLayoutManager().findViewByPosition(position);
    // Off-screen target: moving back from the current indicator gives left 0 and right 0.
    // Otherwise both become the strip width, a zero-width bar at the right edge.
    int left = getClientLayoutManager().getWidth();
    int right = 0;
    if (view != null) {
      left = view.getLeft();
    } else if (indicatorPosition > position) {
      left = 0;
    }
    if (view != null) {
      right = view.getRight();
    } else if (indicatorPosition <= position) {
      right = getClientLayoutManager().getWidth();
    }

    int startLeft;
    int startRight;

    // Adjacent moves start from the bar's current bounds. Longer jumps start from a zero-width bar
    // 24 dp outside the target, on the side it comes from, so the bar slides in rather than
    // sweeping across every item in between.
    if (Math.abs(position - indicatorPosition) <= 1) {
      // The start and end are contiguous. We interpolate the bounds.
      startLeft = indicatorLeft;
      startRight = indicatorRight;
    } else {
      // The start and end are not contiguous Calculate the edge bounds
      // based on scroll direction.
      final int offsetX = dpToPx(24);
      if (position < indicatorPosition) {
        if (isRtl) {
          startLeft = startRight = left - offsetX;
        } else {
          startLeft = startRight = right + offsetX;
        }
      } else {
        if (isRtl) {
          startLeft = startRight = right + offsetX;
        } else {
          startLeft = startRight = left - offsetX;
        }
      }
    }

    // No animation runs when the bar already sits on the target, and then indicatorPosition is
    // left as it was.
    if (startLeft != left || startRight != right) {
      ValueAnimator animator = indicatorAnimator = new ValueAnimator();
      animator.setInterpolator(INTERPOLATOR);
      animator.setDuration(duration);
      animator.setFloatValues(0, 1);
      final int finalStartLeft = startLeft;
      final int finalStartRight = startRight;
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
          final float fraction = animator.getAnimatedFraction();
          // The target is re-read on each frame because the strip may still be scrolling toward
          // the item while the bar moves.
          View view = getClientLayoutManager().findViewByPosition(position);
          int left = getClientLayoutManager().getWidth();
          int right = getClientLayoutManager().getWidth();
          if (view != null) {
            left = view.getLeft();
          } else if (indicatorPosition > position) {
            left = 0;
          }
          if (view != null) {
            right = view.getRight();
          } else if (indicatorPosition > position) {
            right = 0;
          }
          setIndicatorBounds(
              lerp(finalStartLeft, left, fraction),
              lerp(finalStartRight, right, fraction));
        }
      });
      animator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          // indicatorPosition changes only here, when the animation ends, which Android also
          // reports after cancel. The contiguity test in a later call therefore compares against
          // this value.
          indicatorPosition = position;
          positionOffset = 0f;
        }
      });
      animator.start();
    }
  }

  void selectItem(int position) {
    selectItemAnimated(position, true);
  }

  /**
   * Reselecting the current position still re-runs the smooth select, so the scroll and the bar
   * catch up. A new position with animate false does nothing here, because the pager's scroll
   * callbacks move the bar instead. Before any indicator exists, the strip jumps to the page
   * without animating.
   */
  void selectItemAnimated(int position, boolean animate) {
    if (selectedPosition == position) {
      smoothSelectPosition(position);
    } else {
      if (animate) {
        if (indicatorPosition < 0) {
          scrollToPage(position, 0f, true);
        } else {
          smoothSelectPosition(position);
        }
      }
    }
  }

  void setScrollOffset(int position, float positionOffset) {
    // Cancelling first stops the animator's update listener from overwriting bounds that now
    // follow the pager offset.
    if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
      indicatorAnimator.cancel();
    }
    indicatorPosition = position;
    this.positionOffset = positionOffset;
    updateIndicator();
  }

  @Override
  protected void onDetachedFromWindow() {
    // After detaching, the strip no longer tracks its own scrolling; setupWithAdapter must run
    // again to restore that.
    if (scrollListener != null) {
      removeOnScrollListener(scrollListener);
      scrollListener = null;
    }
    super.onDetachedFromWindow();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    if (changed) {
      // If we're currently running an animation, lets cancel it and create a
      // new animation
      if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
        indicatorAnimator.cancel();
        // Restarts with only the remaining time: a 300 ms animation cut at fraction 0.4 continues
        // for round(0.6 * 300) = 180 ms toward the same position.
        final long duration = indicatorAnimator.getDuration();
        animateIndicator(indicatorPosition,
                         Math.round((1f - indicatorAnimator.getAnimatedFraction()) * duration));
      } else {
        // If we've been layed out, update the indicator position
        updateIndicator();
      }
    }
  }

  public void scrollToPage(int position, float positionOffset, boolean updateSelectedText) {
    updateForPageScroll(position, positionOffset, updateSelectedText, true);
  }

  @Override
  public void setLayoutManager(LayoutManager layout) {
    if (layout instanceof HalfEdgedLayoutManager) {
      super.setLayoutManager(layout);
    } else {
      throw new IllegalArgumentException(
          "RecyclerStripLayout supports only ClientLayoutManager");
    }
  }

  void setSelectedIndicatorColor(int color) {
    if (indicatorPaint.getColor() != color) {
      indicatorPaint.setColor(color);
      ViewCompat.postInvalidateOnAnimation(this);
    }
  }

  void setSelectedIndicatorHeight(int height) {
    if (indicatorHeight != height) {
      indicatorHeight = height;
      ViewCompat.postInvalidateOnAnimation(this);
    }
  }

  /**
   * The adapter must already hold its ViewPager. The field is assigned first because
   * setupWithViewPager calls into it. Calling this again replaces the earlier scroll listener
   * rather than adding a second one.
   */
  public void setupWithAdapter(Adapter<?> adapter) {
    this.adapter = adapter;
    setAdapter(adapter);
    ViewPager viewPager = adapter.getViewPager();
    setupWithViewPager(viewPager);
    if (scrollListener != null) {
      removeOnScrollListener(scrollListener);
    }
    scrollListener = new RecyclerOnScrollListener(this);
    addOnScrollListener(scrollListener);
  }

  public void setupWithViewPager(@Nullable ViewPager viewPager) {
    // If we already have a ViewPager and ViewPagerPageChangeListener, un-register it
    if (this.viewPager != null && pageChangeListener != null) {
      this.viewPager.removeOnPageChangeListener(pageChangeListener);
    }
    if (viewPager != null) {
      // Add our custom RecyclerLayoutOnPageChangeListener to the ViewPager
      adapter.setViewPager(viewPager);
      PagerAdapter adapter = viewPager.getAdapter();
      if (adapter == null) {
        throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
      }
      this.viewPager = viewPager;

      // One listener is reused across pagers. reset clears its scroll-state history so the old
      // pager's states do not affect the new one.
      if (pageChangeListener == null) {
        pageChangeListener = new RecyclerLayoutOnPageChangeListener(this);
      }
      pageChangeListener.reset();
      viewPager.addOnPageChangeListener(pageChangeListener);

      // Syncs the strip to the pager's current page right away.
      selectItem(this.viewPager.getCurrentItem());
    } else {
      this.viewPager = null;
    }
  }

  /**
   * Holds the strip weakly, so a pager that outlives the strip does not keep it alive.
   */
  private static class RecyclerLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {

    private final WeakReference<RecyclerStripLayout> stripRef;

    private int previousState;

    private int state;

    public RecyclerLayoutOnPageChangeListener(RecyclerStripLayout strip) {
      stripRef = new WeakReference<>(strip);
    }

    private void reset() {
      state = previousState = ViewPager.SCROLL_STATE_IDLE;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      // Keeps the last two states. onPageScrolled and onPageSelected use the pair to tell a user
      // drag from a settle that starts from idle, such as after setCurrentItem.
      previousState = this.state;
      this.state = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      RecyclerStripLayout strip = stripRef.get();
      if (strip != null) {
        // Only update the text selection if we're not settling, or we are settling after
        // being dragged
        final boolean updateText = state != ViewPager.SCROLL_STATE_SETTLING
            || previousState == ViewPager.SCROLL_STATE_DRAGGING;
        // Update the indicator if we're not settling after being idle. This is caused
        // from a setCurrentItem() call and will be handled by an animation from
        // onPageSelected() instead.
        final boolean updateIndicator = !(state == ViewPager.SCROLL_STATE_SETTLING
            && previousState == ViewPager.SCROLL_STATE_IDLE);
        strip.updateForPageScroll(position, positionOffset, updateText, updateIndicator);
      }
    }

    @Override
    public void onPageSelected(int position) {
      RecyclerStripLayout strip = stripRef.get();
      if (strip != null && strip.selectedPosition != position) {
        // Animates when idle, or when settling straight from idle. During a drag the scroll
        // callbacks already move the bar, so no animation is started.
        final boolean updateIndicator = state == ViewPager.SCROLL_STATE_IDLE
            || (state == ViewPager.SCROLL_STATE_SETTLING
            && previousState == ViewPager.SCROLL_STATE_IDLE);
        strip.selectItemAnimated(position, updateIndicator);
      }
    }
  }

  /**
   * Keeps the bar under its item while the strip itself scrolls, since item views then move
   * without any pager callback.
   */
  private class RecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private RecyclerStripLayout strip;

    public RecyclerOnScrollListener(RecyclerStripLayout strip) {
      super();

      this.strip = strip;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      strip.updateIndicator();
    }


  }


}
