package com.quanebex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanebex.app.R;

/**
 * A tappable row with an icon, a title and a description, and optionally a notice badge and an
 * arrow. Title, description and icon come from the layout attributes or the setters; an empty
 * title or description is hidden.
 */
public class ActionItemView extends FrameLayout {

    @BindView(R.id.action_container)
    public View actionContainer;

    @BindView(R.id.title)
    public TextView titleView;

    @BindView(R.id.min_height)
    public View minHeight;

    @BindView(R.id.description)
    public TextView descriptionView;

    @BindView(R.id.icon)
    public IconFontView iconView;

    /**
     * The notice badge; layouts without item_counter still bind.
     */
    @BindView(R.id.item_counter)
    @Nullable
    public TextView itemCounterView;

    @BindView(R.id.arrow_icon)
    @Nullable
    public IconFontView arrowIcon;

    public ActionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.action_item_view, this);
        ButterKnife.bind(this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ActionItemView);
        titleView.setText(array.getString(R.styleable.ActionItemView_title));
        descriptionView.setText(array.getString(R.styleable.ActionItemView_description));
        int iconCode = array.getResourceId(R.styleable.ActionItemView_iconCode, 0);
        if (iconCode != 0) {
            iconView.setIconCode(iconCode);
        }
        array.recycle();

        hideEmptyViews();
    }

    private void hideEmptyViews() {
        titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? GONE : VISIBLE);
        descriptionView.setVisibility(TextUtils.isEmpty(descriptionView.getText()) ? GONE : VISIBLE);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
        hideEmptyViews();
    }

    public String getDescription() {
        return descriptionView.getText().toString();
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
        hideEmptyViews();
    }

    public void setIconCode(@StringRes int iconGlyphId) {
        iconView.setIconCode(iconGlyphId);
    }

    public void setIconColor(@ColorInt int color) {
        iconView.setIconColorDirect(color);
    }

    /**
     * Shows the text in the counter at the row's end, e.g. a share like "40%".
     */
    public void setCounter(String counter) {
        if (itemCounterView != null) {
            itemCounterView.setText(counter);
            itemCounterView.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows or hides the notice badge, e.g. the renewal notice on the home club row.
     */
    public void setIsShowingNotice(boolean showingNotice) {
        if (itemCounterView != null) {
            itemCounterView.setVisibility(showingNotice ? VISIBLE : GONE);
        }
    }
}
