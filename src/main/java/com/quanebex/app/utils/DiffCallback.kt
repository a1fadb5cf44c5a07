package com.quanebex.app.utils

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil callback over two lists. Rows are the same item when their [Differentiable.id]s match,
 * and have the same content when their [Differentiable.item]s are equal.
 */
class DiffCallback<T>(
    private val oldList: List<T>,
    private val newList: List<T>,
    private val differentiable: (T) -> Differentiable
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        differentiable(oldList[oldItemPosition]).id == differentiable(newList[newItemPosition]).id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        differentiable(oldList[oldItemPosition]).item == differentiable(newList[newItemPosition]).item
}
