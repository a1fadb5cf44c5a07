package com.quanebex.app.utils.ui.recycle

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * [ListAdapter] subclass that forwards binding and view holder creation to [bindItem] and
 * [createItemViewHolder].
 * For example, this may be preferred over [ListBackedRecycleAdapter]
 * if the data being bound to is expected to be continuously changing and could need efficient
 * change animations
 *
 * @param TData The type of data the adapter is bound with
 * @param TViewHolder The type of ViewHolder used by the adapter
 */
abstract class ListBackedDiffAdapter<TData, TViewHolder : RecyclerView.ViewHolder>
/**
 * The callback decides which items are the same and whether their contents changed, which drives
 * the change animations.
 */
constructor(diffCallback: DiffUtil.ItemCallback<TData>) :
    ListAdapter<TData, TViewHolder>(diffCallback) {

    /**
     * Returns the current collection of [TData]s backing the adapter.
     */
    val currentItems get() = currentList

    /**
     * Invoked by the base implementation of [onBindViewHolder].
     */
    abstract fun bindItem(holder: TViewHolder, position: Int, data: TData)

    /**
     * Invoked by the base implementation of [onCreateViewHolder].
     */
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): TViewHolder

    final override fun onBindViewHolder(holder: TViewHolder, position: Int) {
        // The item comes from the list most recently applied through submitList, so the position
        // must be within that list.
        bindItem(holder, position, getItem(position))
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TViewHolder {
        return createItemViewHolder(parent, viewType)
    }
}
