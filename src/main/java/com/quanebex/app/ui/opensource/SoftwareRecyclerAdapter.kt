/*
 * Binds list rows that hold either a Software item or a plain String. A Software row shows a title
 * and license line and is clickable when the license has a name, while a String row shows only
 * plain text and ignores taps. Each holder listens for its own clicks, and onClick forwards only
 * Software items to itemSelected. Rows that are not clickable report their full width as divider
 * inset.
 */
package com.quanebex.app.ui.opensource

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter
import com.quanebex.app.widget.DividerItemDecoration
import com.vi.datasdk.R

class SoftwareRecyclerAdapter(
    context: Context,
    private val itemSelected: (Software) -> Unit    ) :
    ListBackedRecycleAdapter<Any, SoftwareRecyclerAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Holders are recycled, so each branch resets the click listener and the visibility of all
     * three views. Items of any other type leave the holder as it was.
     */
    override fun bindItem(holder: ViewHolder, position: Int, item: Any) {
        if (item is Software) {
            holder.titleView.text = item.name
            holder.titleView.visibility = View.VISIBLE
            // A Software with a null license, or a license with a null name, falls to the
            // non-clickable branch.
            if (null != item.license?.name) {
                // Setting a listener also makes the view clickable, which gives the row a zero
                // divider inset.
                holder.itemView.setOnClickListener(holder)
                holder.descView.text = item.license?.name
                holder.descView.visibility = View.VISIBLE
            } else {
                holder.itemView.setOnClickListener(null)
                // Passing a null listener does not clear clickability, so clickability is reset
                // explicitly here; dividerInset depends on it.
                holder.itemView.isClickable = false
                holder.descView.visibility = View.GONE
            }
            holder.plainView.visibility = View.GONE
        } else if (item is String) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
            holder.titleView.visibility = View.GONE
            holder.descView.visibility = View.GONE
            holder.plainView.text = item
            holder.plainView.visibility = View.VISIBLE
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = inflater.inflate(R.layout.list_item_software, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        DividerItemDecoration.DividerHolder {

        @BindView(R.id.line1)
        lateinit var titleView: TextView
        @BindView(R.id.desc)
        lateinit var descView: TextView
        @BindView(R.id.plain)
        lateinit var plainView: TextView


        init {

            // Binding must happen before bindItem reads the view fields. Until the first bind
            // decides otherwise, every new row starts out clickable.
            ButterKnife.bind(this, view)
            view.setOnClickListener(this)
        }

        /**
         * A String row laid out 1080 pixels wide returns an inset of 1080, while clickable rows
         * return 0. The width is 0 before the row is laid out.
         */
        override val dividerInset: Int
            get() = if (itemView.isClickable) {
                0
            } else {
                itemView.width
            }


        override fun onClick(view: View?) {
            // adapterPosition is read at click time, so it reflects the row's current position
            // rather than the position it was bound at.
            val item = getItem(adapterPosition)
            if (item is Software) {
                itemSelected(item)
            }
        }
    }
}
