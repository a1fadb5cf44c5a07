/*
 * Feeds a fixed list of TextStyleItem entries to a RecyclerView, one row per entry, inflating the
 * same layout each time.
 */
package com.quanebex.app.developer.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.R

internal class TextStyleViewerAdapter(private val items: ArrayList<TextStyleItem>)
    : RecyclerView.Adapter<TextStyleViewHolder>()
{
    override fun onBindViewHolder(holder: TextStyleViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    /**
     * Every position reports the same layout id, so all rows share one view type and one recycling
     * pool.
     */
    override fun getItemViewType(position: Int): Int = R.layout.text_style_view

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextStyleViewHolder {
        // No click action is passed, so the row containers are not clickable.
        return TextStyleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.text_style_view, parent, false))
    }
}
