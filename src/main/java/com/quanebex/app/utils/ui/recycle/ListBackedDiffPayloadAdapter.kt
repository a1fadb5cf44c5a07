package com.quanebex.app.utils.ui.recycle

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * [ListAdapter] subclass that forwards binding (with and without payloads) and view holder
 * creation to [bindItem], [bindItemWithPayloads] and [createItemViewHolder].
 * For example, this may be preferred over [ListBackedRecycleAdapter]
 * if the data being bound to is expected to be continuously changing and could need efficient
 * change animations
 *
 * @param TData The type of data the adapter is bound with
 * @param TViewHolder The type of ViewHolder used by the adapter
 */
abstract class ListBackedDiffPayloadAdapter<TData, TViewHolder : RecyclerView.ViewHolder>
/**
 * Payloads are non-empty only for changes where the callback's getChangePayload returns non-null.
 */
constructor(diffCallback: DiffUtil.ItemCallback<TData>) :
    ListAdapter<TData, TViewHolder>(diffCallback) {

    /**
     * Invoked by the base implementation of [onBindViewHolder].
     */
    abstract fun bindItem(holder: TViewHolder, position: Int, data: TData)

    /**
     * Invoked by the base implementation of [onBindViewHolder] for the corresponding
     * method that includes payloads.
     */
    abstract fun bindItemWithPayloads(
        holder: TViewHolder,
        position: Int,
        data: TData,
        payloads: List<Any?>
    )

    /**
     * Invoked by the base implementation of [onCreateViewHolder].
     */
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): TViewHolder

    /**
     * RecyclerView binds through the payload overload below, which no longer delegates here, so
     * this runs only when called directly.
     */
    final override fun onBindViewHolder(holder: TViewHolder, position: Int) {
        bindItem(holder, position, getItem(position))
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    /**
     * Every bind arrives here, including full binds with an empty payload list, so
     * bindItemWithPayloads must fully bind when payloads is empty.
     */
    final override fun onBindViewHolder(holder: TViewHolder, position: Int, payloads: MutableList<Any?>) {
        bindItemWithPayloads(holder, position, getItem(position), payloads)
    }
}
