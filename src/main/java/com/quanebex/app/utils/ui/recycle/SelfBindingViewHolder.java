/*
 * Base RecyclerView holder whose binding runs two subclass steps in a fixed order, both given the
 * same position and context.
 */
package com.quanebex.app.utils.ui.recycle;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelfBindingViewHolder<T> extends RecyclerView.ViewHolder {
    public SelfBindingViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Final so subclasses cannot change the order: prepareItem always runs before bindItem.
     */
    public final void bindView(int position, Context context, T item) {
        prepareItem(position, context);
        bindItem(position, context, item);
    }

    protected abstract void prepareItem(int position, Context context);
    protected abstract void bindItem(int position, Context context, T item);
}
