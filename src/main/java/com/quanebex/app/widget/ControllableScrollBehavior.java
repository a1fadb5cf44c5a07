/*
 * Lays out a scrolling content view under an app bar while also tracking an AHBottomNavigation bar
 * and any snackbar. Three public flags steer each dependent-view change. They choose whether the
 * child matches the parent or gets an explicit height for the gap between the app bar and the
 * bottom bar. They also choose whether the app bar keeps a scroll Behavior, and whether the bottom
 * bar is shown and hides on scroll. Views whose String tag contains a resource string are
 * collected on each layout and shifted up by the snackbar or bottom bar overlap. The flags are
 * saved and restored with the superclass state in one Bundle.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;

import com.quanebex.app.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class ControllableScrollBehavior extends AppBarLayout.ScrollingViewBehavior {
    
    /**
     * Getters matching the three public flags below.
     */
    public interface BehaviorView {
        public boolean isEnabled();
        public boolean isToolbarEnabled();
        public boolean isBottomBarShown();
    }
    
    /**
     * These flags are read only inside onDependentViewChanged, so a change takes effect at the
     * next dependency change.
     */
    public boolean enabled = true;
    public boolean toolbarEnabled = true;
    public boolean showBottomBar = true;

    /**
     * Substring looked for in String tags; a view whose tag contains it is moved up along with the
     * snackbar and the bottom bar.
     */
    private final CharSequence targetTag;

    /**
     * Rebuilt in onLayoutChild and read in onDependentViewChanged.
     */
    private ArrayList<View> taggedViews = new ArrayList<>();
    /**
     * Time in ms of the last snackbar change, used to keep bottom bar events from overwriting the
     * snackbar offset within 30 ms.
     */
    private long lastSnackbarTime = 0;
    private Snackbar.SnackbarLayout snackbarLayout = null;

    public ControllableScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.targetTag = context.getString(R.string.float_bottom_bar_tag);
    }

    /**
     * Starts from the view's own top and bottom. An AppBarLayout moves the top to its bottom. The
     * bottom bar sets the bottom to its top when scrolling is disabled and the bar is visible, and
     * to its own bottom otherwise. Example: app bar bottom 150 and bar top 1700 give 1550.
     */
    private int getOverlapHeight(CoordinatorLayout parent, View dependency) {
        List<View> dependencies = parent.getDependencies(dependency);
        int bottom = dependency.getBottom();
        int top = dependency.getTop();
        for( View v : dependencies ) {
            if( v instanceof AHBottomNavigation ) {
                if( !enabled && v.getVisibility() == View.VISIBLE) {
                    bottom = v.getTop();
                }
                else {
                    bottom = v.getBottom();
                }
            }
            else if( v instanceof AppBarLayout ) {
                top = v.getBottom();
            }
        }
        return bottom - top;
    }

    /**
     * Returns the most negative distance from any bottom bar or snackbar top to the parent's
     * bottom, or 0 if none sits above it. Example: parent bottom 1800 and snackbar y 1600 give
     * -200.
     */
    private float getSnackbarTranslation(CoordinatorLayout parent, View view) {
        List<View> dependencies = parent.getDependencies(view);
        float translation = 0;
        for( View v : dependencies ) {
            if( v instanceof AHBottomNavigation || v instanceof Snackbar.SnackbarLayout )
                translation = Math.min(translation, v.getY() - parent.getBottom());
        }
        return translation;
    }

    /**
     * Depth-first search that stops at a tagged view without visiting its children. It does not go
     * into ScrollingView implementations, ListView or ScrollView.
     */
    private void collectTaggedViews(View v) {
        String tag = null;
        if (v.getTag() instanceof String)
            tag = (String)v.getTag();

        if (tag != null && tag.contains(targetTag))
            taggedViews.add(v);
        else if (v instanceof ViewGroup
                 && !(v instanceof ScrollingView)
                 && !(v instanceof ListView)
                 && !(v instanceof ScrollView)) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++)
                collectTaggedViews(vg.getChildAt(i));
        }
    }

    private boolean updateLayoutHeight(CoordinatorLayout parent, View view) {
        // MATCH_PARENT when the toolbar scrolls normally, otherwise the gap height. It returns
        // true only when the height changed, which also requests a layout.
        int newValue = (enabled && toolbarEnabled) ? CoordinatorLayout.LayoutParams.MATCH_PARENT : getOverlapHeight(parent, view);
        if (view.getLayoutParams().height != newValue) {
            view.getLayoutParams().height = newValue;
            view.requestLayout();
            return true;
        }
        return false;
    }

    private void updateBottomNavigation(AHBottomNavigation bottomNavigation) {
        // An invisible bar is restored before it is made visible. When scrolling is off, a bar
        // still hidden by earlier scrolling is restored as well.
        if(showBottomBar) {
            if (bottomNavigation.getVisibility() != View.VISIBLE) {
                bottomNavigation.restoreBottomNavigation();
                bottomNavigation.setVisibility(View.VISIBLE);
            }
            if (!enabled && bottomNavigation.isHidden()) {
                bottomNavigation.restoreBottomNavigation();
            }
        }
        else if (bottomNavigation.getVisibility() == View.VISIBLE || !bottomNavigation.isHidden()) {
            bottomNavigation.hideBottomNavigation();
            bottomNavigation.setVisibility(View.INVISIBLE);
        }
        // Scroll-driven hiding of the bar follows enabled.
        if (bottomNavigation.isBehaviorTranslationEnabled() != enabled)
            bottomNavigation.setBehaviorTranslationEnabled(enabled);
    }

    private void updateAppBarBehavior(AppBarLayout appBar) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        // A new Behavior is added only if none is set, so an existing one keeps its state. When
        // scrolling is off, the Behavior is removed entirely.
        if (enabled && toolbarEnabled) {
            if (lp.getBehavior() == null)
                lp.setBehavior(new AppBarLayout.Behavior());
        }
        else {
            lp.setBehavior(null);
        }
    }
    
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Adds the bottom bar and the snackbar to the superclass's app bar dependency, so this
        // behavior is called when either of them moves.
        return super.layoutDependsOn(parent, child, dependency) ||
                dependency instanceof AHBottomNavigation ||
                dependency instanceof Snackbar.SnackbarLayout;
    }
    
    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, View child, View dependency) {
        // The offset is computed over all of the child's dependencies, not only the one that
        // changed.
        float translation = getSnackbarTranslation(parent, child);
        if (dependency instanceof Snackbar.SnackbarLayout) {
            snackbarLayout = (Snackbar.SnackbarLayout) dependency;
            lastSnackbarTime = System.currentTimeMillis();
            for (View v : taggedViews)
                v.setTranslationY(translation);
        }
        if (dependency instanceof AHBottomNavigation) {
            for (View v : taggedViews) {
                // Tagged views are skipped when a snackbar changed less than 30 ms ago, so a
                // bottom bar event right after it does not replace the snackbar's offset.
                if (System.currentTimeMillis() - lastSnackbarTime < 30)
                    continue;
                v.setTranslationY(translation);
            }
            if (snackbarLayout != null)
                snackbarLayout.requestLayout();
            updateBottomNavigation((AHBottomNavigation)dependency);
        }

        boolean changed = updateLayoutHeight(parent, child);
        if (dependency instanceof AppBarLayout)
            updateAppBarBehavior((AppBarLayout)dependency);

        // The superclass offset logic runs only while the toolbar scrolls. The result is true if
        // either it or the height update changed the child.
        if (enabled && toolbarEnabled)
            return super.onDependentViewChanged(parent, child, dependency) || changed;
        return changed;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Gathered fresh before each layout, so added or removed tagged views are picked up.
        taggedViews.clear();
        collectTaggedViews(child);

        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, View child, Parcelable state) {
        // Expects the Bundle written by onSaveInstanceState, with the superclass state nested
        // under "behavior".
        Bundle b = (Bundle)state;
        enabled = b.getBoolean("is_enabled");
        toolbarEnabled = b.getBoolean("is_toolbar_enabled");
        showBottomBar = b.getBoolean("is_show_bottom_bar");
        super.onRestoreInstanceState(parent, child, b.getParcelable("behavior"));
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
        Parcelable parc = super.onSaveInstanceState(parent, child);

        Bundle b = new Bundle();
        b.putBoolean("is_enabled", enabled);
        b.putBoolean("is_toolbar_enabled", toolbarEnabled);
        b.putBoolean("is_show_bottom_bar", showBottomBar);
        b.putParcelable("behavior", parc);
        return b;
    }

}
