/*
 * Compound view that inflates a horizontal, scrollable row of message shortcut buttons into itself
 * and binds them with ButterKnife. Each button click becomes a listener callback: most shortcuts
 * pass a localized string, and the all-shortcuts button has its own callback. Clicks are dropped
 * while no listener is set. After inflation it waits for one global layout; if the row is wider
 * than the scroll area, it widens the right margins so the visible edge cuts a button roughly in
 * half.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quanebex.app.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class MessageShortcutsContainer extends LinearLayout {

    public interface OnMessageShortcutListener {
        void onAllShortcutsSelected();
        void onShortcutSelected(String message);
    }

    /**
     * Filled by ButterKnife.bind in inflateLayout, during construction.
     */
    @BindView(R.id.shortcuts_scroll)
    HorizontalScrollView shortcutsScroll;
    @BindView(R.id.shortcuts_container)
    LinearLayout shortcutsContainer;
    private OnMessageShortcutListener listener;

    public MessageShortcutsContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageShortcutsContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this LinearLayout before
        // binding looks them up.
        inflater.inflate(R.layout.layout_message_shortcuts, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Right margins between the message shortcut buttons.
     */
    private void spaceShortcutButtons() {
        // Child widths are only known after layout, so the spacing is computed in a one-time
        // global layout callback.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed before doing any work, so the margin change and the relayout it
                        // causes do not trigger another pass.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Uses the first child's width and right margin for every button, so the
                        // container must have at least one child.
                        int itemWidth = shortcutsContainer.getChildAt(0).getWidth();
                        int margin = ( (LinearLayout.LayoutParams)shortcutsContainer.getChildAt(0)
                                .getLayoutParams()).rightMargin;

                        // If the shortcut container is larger than the scroll area we might
                        // need to add a gap between views.
                        int scrollWidth = shortcutsScroll.getWidth();
                        if (scrollWidth < shortcutsContainer.getWidth()) {
                            // Example: scrollWidth 1000, itemWidth 200, margin 20 gives
                            // buttonSpace 220, 4 buttons and 120 left over. Since 120 > 100,
                            // overFlow becomes 20 and margin becomes 25, so four buttons fill 900
                            // pixels and the fifth starts 100 pixels before the edge, half
                            // visible.
                            int buttonSpace = itemWidth + margin;
                            int buttonsPerRow = scrollWidth / buttonSpace;
                            int overFlow = scrollWidth % buttonSpace;
                            int itemHalf = itemWidth / 2;
                            if (overFlow > itemHalf) {
                                overFlow -= itemHalf;
                            } else {
                                // When the remainder is too small to show half a button, one fewer
                                // full button fits. The freed width plus the extra is spread over
                                // the rest, which again leaves the edge at half a button.
                                overFlow += itemHalf + margin;
                                buttonsPerRow--;
                            }

                            // Skips the division when no full button fits, leaving the original
                            // margin.
                            if (buttonsPerRow > 0) {
                                margin += overFlow / buttonsPerRow;
                            }
                            // The last child keeps its own margin, since no gap follows it.
                            for (int i = 0; i < shortcutsContainer.getChildCount() - 1; ++i) {
                                LinearLayout.LayoutParams params =
                                        (LinearLayout.LayoutParams) shortcutsContainer.getChildAt(i).getLayoutParams();
                                params.rightMargin = margin;
                                shortcutsContainer.getChildAt(i).setLayoutParams(params);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Schedules the spacing pass once this view's XML inflation has finished.
        spaceShortcutButtons();
    }

    public void setOnMessageShortcutListener(OnMessageShortcutListener listener) {
        this.listener = listener;
    }

    @OnClick
    public void onActiveMinutesClick() {
        notifyShortcut(getContext().getString(R.string.active_minutes_text));
    }

    @OnClick
    public void onAllShortcutsClick(View v) {
        if (listener != null) {
            listener.onAllShortcutsSelected();
        }
    }

    @OnClick
    public void onDistanceClick() {
        notifyShortcut(getContext().getString(R.string.distance_text));
    }

    @OnClick
    public void onEnergyBurnedClick() {
        notifyShortcut(getContext().getString(R.string.energy_burned_text));
    }

    @OnClick
    public void onFirstNameClick() {
        notifyShortcut(getContext().getString(R.string.first_name_text));
    }

    @OnClick
    public void onGymVisitsClick() {
        notifyShortcut(getContext().getString(R.string.gym_visits_text));
    }

    @OnClick
    public void onLastNameClick() {
        notifyShortcut(getContext().getString(R.string.last_name_text));
    }

    @OnClick
    public void onStepsClick() {
        notifyShortcut(getContext().getString(R.string.steps_text));
    }

    /**
     * The message is the localized text of the chosen shortcut, passed through unchanged.
     */
    private void notifyShortcut(String message) {
        if (listener != null) {
            listener.onShortcutSelected(message);
        }
    }

}
