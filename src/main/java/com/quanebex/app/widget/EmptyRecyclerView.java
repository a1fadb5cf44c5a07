/*
 * Shows a separate empty view in place of the list when the adapter has no items. An observer on
 * the current adapter rechecks the count on full changes, inserts and removals. Setting the
 * adapter or the empty view also triggers a recheck. Nothing is toggled until both an empty view
 * and an adapter are set.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    /**
     * Only callbacks that can change the item count are overridden here.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemCount) {
            updateEmptyState();
        }
    };

    View emptyView;

    public EmptyRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Exactly one of the two views ends up visible: a count of 0 shows the empty view and hides
     * the list.
     */
    void updateEmptyState() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);

            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        // The observer is moved from the old adapter to the new one, so changes in a replaced
        // adapter no longer toggle visibility.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        updateEmptyState();
    }

    public void setEmptyView(final View view) {
        emptyView = view;
        updateEmptyState();
    }
}
