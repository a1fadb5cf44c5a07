/*
 * Records the adapter position and item id of a long-pressed child, so the context menu built for
 * that child can read them through getContextMenuInfo, which returns the last stored value.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ContextMenuWrapHeightRecyclerView extends RecyclerView {
    private ContextMenu.ContextMenuInfo contextMenuInfo = null;

    public ContextMenuWrapHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContextMenuWrapHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        // A child whose layout params are not the RecyclerView kind is reported as handled, and no
        // menu is opened for it.
        if (!(originalView.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            return true;
        }

        final int longPressPosition = getChildAdapterPosition(originalView);
        // A negative position means the child no longer maps to an adapter item, so no menu is
        // shown and the old info is kept.
        if (longPressPosition >= 0) {
            final long longPressId = getAdapter().getItemId(longPressPosition);
            // The info is stored before the super call because the menu built during that call
            // reads getContextMenuInfo.
            contextMenuInfo = new RecyclerContextMenuInfo(longPressPosition, longPressId);
            return super.showContextMenuForChild(originalView);

        } else {
            return false;
        }
    }

    public static class RecyclerContextMenuInfo implements ContextMenu.ContextMenuInfo {
        public RecyclerContextMenuInfo(int position, long id) {
            this.position = position;
            this.id = id;
        }
        public int position;
        public long id;
    }
}
