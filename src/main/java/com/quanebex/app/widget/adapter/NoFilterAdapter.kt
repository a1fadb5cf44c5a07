/*
 * Array adapter whose filter never narrows the list, so a view that filters by typed text still
 * shows every item.
 */
package com.quanebex.app.widget.adapter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.annotation.LayoutRes

class NoFilterAdapter<T>(
    context: Context,
    @LayoutRes resource: Int,
    val items: List<T>
) : ArrayAdapter<T>(context, resource, items) {

    override fun getFilter(): Filter = DisabledFilter()

    private inner class DisabledFilter : Filter() {
        // Whatever the constraint, the results hold the whole list and its full size.
        override fun performFiltering(constraint: CharSequence) = FilterResults().also {
            it.values = items
            it.count = items.size
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            notifyDataSetChanged()
        }
    }
}
