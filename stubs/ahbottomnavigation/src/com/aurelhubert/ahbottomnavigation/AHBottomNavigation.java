// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation). The only served build, 2.2.0,
// is compiled against the old support library (android.support.*), so it breaks on AndroidX.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom bar of tabs. Child 0 is the background, child 1 a horizontal row holding one view per
 * item (icon and title, with a badge on top). Tapping an item selects it through
 * {@link #setCurrentItem(int, boolean)}; the listener can refuse the selection by returning false.
 * Inside a CoordinatorLayout the bar slides away while content scrolls down and comes back on
 * scroll up, as long as behavior translation is enabled.
 */
public class AHBottomNavigation extends FrameLayout {

    public interface OnTabSelectedListener {
        /**
         * @param wasSelected true when the tapped item already was the current one
         * @return true to make the item the current one
         */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    public enum TitleState {
        /** Only the current item shows its title. */
        SHOW_WHEN_ACTIVE,
        /** As SHOW_WHEN_ACTIVE. */
        SHOW_WHEN_ACTIVE_FORCE,
        ALWAYS_SHOW,
        ALWAYS_HIDE
    }

    private static final String KEY_SUPER_STATE = "ahbn_super_state";
    private static final String KEY_CURRENT_ITEM = "ahbn_current_item";
    private static final String KEY_NOTIFICATIONS = "ahbn_notifications";
    private static final int BAR_HEIGHT_DP = 56;
    private static final long SLIDE_DURATION_MS = 300;

    private final ArrayList<AHBottomNavigationItem> items = new ArrayList<>();
    private final ArrayList<String> notifications = new ArrayList<>();
    private final View backgroundView;
    private final LinearLayout itemsRow;

    private OnTabSelectedListener tabSelectedListener;
    private int currentItem = 0;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    @ColorInt private int accentColor;
    @ColorInt private int inactiveColor = 0xFF747474;
    @ColorInt private int notificationTextColor = Color.WHITE;
    @ColorInt private int notificationBackgroundColor = 0xFFF63D2B;
    private boolean forceTint = true;
    private boolean behaviorTranslationEnabled = true;
    private boolean hidden = false;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        accentColor = themeColor(context, android.R.attr.colorAccent, 0xFF3F51B5);

        backgroundView = new View(context);
        backgroundView.setBackgroundColor(Color.WHITE);
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(BAR_HEIGHT_DP), Gravity.BOTTOM));

        itemsRow = new LinearLayout(context);
        itemsRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemsRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(BAR_HEIGHT_DP), Gravity.BOTTOM));
    }

    // Items

    public void addItems(List<AHBottomNavigationItem> newItems) {
        for (AHBottomNavigationItem item : newItems) {
            items.add(item);
            notifications.add("");
        }
        createItemViews();
    }

    public void removeAllItems() {
        items.clear();
        notifications.clear();
        createItemViews();
    }

    /** Rebuilds the item views, e.g. after an item's title changed. */
    public void refresh() {
        createItemViews();
    }

    public int getItemsCount() {
        return items.size();
    }

    public AHBottomNavigationItem getItem(int position) {
        return items.get(position);
    }

    // Selection

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /**
     * Makes the item at position the current one. With useCallback the listener is asked first:
     * a tap on the current item only reports it (wasSelected true), and a false answer leaves the
     * selection as it was. Positions outside the items are ignored.
     */
    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        boolean wasSelected = position == currentItem;
        if (useCallback && tabSelectedListener != null) {
            boolean accepted = tabSelectedListener.onTabSelected(position, wasSelected);
            if (!accepted) {
                return;
            }
        }
        currentItem = position;
        // Selection changes are applied at once here, with no animation of icons, titles or
        // background, whereas the library animates the switch from one tab to another.
        updateItemViews();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    // Appearance

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateItemViews();
    }

    public void setAccentColor(@ColorInt int accentColor) {
        this.accentColor = accentColor;
        updateItemViews();
    }

    public void setInactiveColor(@ColorInt int inactiveColor) {
        this.inactiveColor = inactiveColor;
        updateItemViews();
    }

    public void setDefaultBackgroundColor(@ColorInt int defaultBackgroundColor) {
        backgroundView.setBackgroundColor(defaultBackgroundColor);
    }

    /** With force tint the icons take the accent or inactive colour; without, they keep their own. */
    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        createItemViews();
    }

    // Notifications (badges)

    /**
     * Shows title in a badge on the item; an empty or null title removes the badge. A position
     * outside the items throws IndexOutOfBoundsException.
     */
    public void setNotification(String title, int itemPosition) {
        notifications.set(itemPosition, title == null ? "" : title);
        updateItemViews();
    }

    public void setNotificationTextColorResource(@ColorRes int color) {
        notificationTextColor = ContextCompat.getColor(getContext(), color);
        updateItemViews();
    }

    public void setNotificationBackgroundColor(@ColorInt int color) {
        notificationBackgroundColor = color;
        updateItemViews();
    }

    // Hiding

    /** Slides the bar down out of view. */
    public void hideBottomNavigation() {
        hidden = true;
        animate().translationY(getHeight()).setDuration(SLIDE_DURATION_MS).start();
    }

    /** Slides the bar back into view. */
    public void restoreBottomNavigation() {
        hidden = false;
        animate().translationY(0).setDuration(SLIDE_DURATION_MS).start();
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isBehaviorTranslationEnabled() {
        return behaviorTranslationEnabled;
    }

    /** Whether the bar slides with the content's scrolling inside a CoordinatorLayout. */
    public void setBehaviorTranslationEnabled(boolean behaviorTranslationEnabled) {
        this.behaviorTranslationEnabled = behaviorTranslationEnabled;
        if (!behaviorTranslationEnabled && hidden) {
            restoreBottomNavigation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) lp).getBehavior() == null) {
            ((CoordinatorLayout.LayoutParams) lp).setBehavior(new ScrollBehavior());
        }
    }

    // State

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());
        bundle.putInt(KEY_CURRENT_ITEM, currentItem);
        bundle.putStringArrayList(KEY_NOTIFICATIONS, new ArrayList<>(notifications));
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentItem = bundle.getInt(KEY_CURRENT_ITEM);
            ArrayList<String> saved = bundle.getStringArrayList(KEY_NOTIFICATIONS);
            if (saved != null) {
                for (int i = 0; i < saved.size() && i < notifications.size(); i++) {
                    notifications.set(i, saved.get(i));
                }
            }
            updateItemViews();
            state = bundle.getParcelable(KEY_SUPER_STATE);
        }
        super.onRestoreInstanceState(state);
    }

    // Views

    private void createItemViews() {
        itemsRow.removeAllViews();
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            AHBottomNavigationItem item = items.get(i);

            FrameLayout itemView = new FrameLayout(context);
            itemView.setClickable(true);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position, true);
                }
            });

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER);

            ImageView icon = new ImageView(context);
            Drawable drawable = item.getDrawable(context);
            if (drawable != null && forceTint) {
                drawable = DrawableCompat.wrap(drawable.mutate());
            }
            icon.setImageDrawable(drawable);
            column.addView(icon, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView title = new TextView(context);
            title.setText(item.getTitle(context));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            column.addView(title, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            itemView.addView(column, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

            TextView badge = new TextView(context);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(4), 0, dp(4), 0);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.topMargin = dp(4);
            badgeParams.leftMargin = dp(24);
            itemView.addView(badge, badgeParams);

            itemsRow.addView(itemView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateItemViews();
    }

    /** Applies selection colours, title visibility and badges to the existing item views. */
    private void updateItemViews() {
        for (int i = 0; i < itemsRow.getChildCount(); i++) {
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            FrameLayout itemView = (FrameLayout) itemsRow.getChildAt(i);
            LinearLayout column = (LinearLayout) itemView.getChildAt(0);
            ImageView icon = (ImageView) column.getChildAt(0);
            TextView title = (TextView) column.getChildAt(1);
            TextView badge = (TextView) itemView.getChildAt(1);

            Drawable drawable = icon.getDrawable();
            if (drawable != null && forceTint) {
                DrawableCompat.setTint(drawable, color);
            }
            title.setTextColor(color);
            // Titles here follow only the title state, whereas the library shows every title when
            // there are exactly three items unless the state is SHOW_WHEN_ACTIVE_FORCE; so with
            // three items and SHOW_WHEN_ACTIVE this stub hides titles the library would show.
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState != TitleState.ALWAYS_HIDE && selected);
            title.setVisibility(showTitle ? View.VISIBLE : View.GONE);

            String notification = i < notifications.size() ? notifications.get(i) : "";
            badge.setText(notification);
            badge.setTextColor(notificationTextColor);
            GradientDrawable badgeBackground = new GradientDrawable();
            badgeBackground.setCornerRadius(dp(8));
            badgeBackground.setColor(notificationBackgroundColor);
            ViewCompat.setBackground(badge, badgeBackground);
            badge.setVisibility(TextUtils.isEmpty(notification) ? View.GONE : View.VISIBLE);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }

    /** Hides the bar while content scrolls down and brings it back on scroll up. */
    private static final class ScrollBehavior extends CoordinatorLayout.Behavior<AHBottomNavigation> {
        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                @NonNull AHBottomNavigation child, @NonNull View directTargetChild,
                @NonNull View target, int axes, int type) {
            return child.behaviorTranslationEnabled && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        }

        @Override
        public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
                @NonNull AHBottomNavigation child, @NonNull View target, int dx, int dy,
                @NonNull int[] consumed, int type) {
            if (dy > 0 && !child.hidden) {
                child.hideBottomNavigation();
            } else if (dy < 0 && child.hidden) {
                child.restoreBottomNavigation();
            }
        }
    }
}
