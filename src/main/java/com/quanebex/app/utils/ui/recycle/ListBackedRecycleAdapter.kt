package com.quanebex.app.utils.ui.recycle

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.Adapter] that is backed by a list of [TData].
 *
 * @param TData The type of data the adapter is bound with
 * @param TViewHolder The type of ViewHolder used by the adapter
 */
abstract class ListBackedRecycleAdapter<TData, TViewHolder : RecyclerView.ViewHolder>
constructor() : RecyclerView.Adapter<TViewHolder>() {

    /**
     * Editing this list directly sends no change notification; use setItems or addItems, or notify
     * yourself.
     */
    val items = mutableListOf<TData>()

    /**
     * Returns the underlying data associated with [position]
     */
    fun getItem(position: Int) = items[position]

    /**
     * Invoked by the base implementation of [onBindViewHolder].
     */
    abstract fun bindItem(holder: TViewHolder, position: Int, data: TData)

    /**
     * Invoked by the base implementation of [onCreateViewHolder].
     */
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): TViewHolder

    final override fun onBindViewHolder(holder: TViewHolder, position: Int) {
        bindItem(holder, position, getItem(position))
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Clears the current set of items and adds all [items] into the adapter
     */
    fun setItems(items: List<TData>) {
        this.items.clear()
        this.items.addAll(items)
        // The whole list is replaced, so no per-item changes are known and no item animations run.
        notifyDataSetChanged()
    }

    /**
     * Adds the provided [items] to the current set and notifies that a range has been added
     */
    fun addItems(items: Iterable<TData>) {
        // Captured before adding, e.g. 3 existing items plus 2 new gives an inserted range
        // starting at 3 with count 2.
        val positionStart = this.items.count()
        this.items.addAll(items)
        // items is iterated a second time here, so it must yield the same elements again; an empty
        // input notifies a range of 0.
        notifyItemRangeInserted(positionStart, items.count())
    }
}
