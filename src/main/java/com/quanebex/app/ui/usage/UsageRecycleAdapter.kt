/*
 * Turns usages into list rows: a placeholder support row first, then a header row for each new
 * month followed by that month's usage rows. While building the rows, each header's counters tally
 * visits and tanning sessions. The view type is the row's layout id, which onCreateViewHolder uses
 * to choose the layout and the holder. A header action builds a filter covering that month and
 * passes the month's usages to the email or print callback, or expands or collapses the chunk.
 * updateFilter resets the rows to the placeholder alone, and only a later setUsages applies the
 * new filter's grouping.
 */
package com.quanebex.app.ui.usage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.Usage
import com.quanebex.app.ui.usage.itemholder.UsageListHeaderHolder
import com.quanebex.app.ui.usage.itemholder.UsageListHeaderHolder.Action
import com.quanebex.app.ui.usage.itemholder.UsageListHeaderHolder.ChunkExportActionListener
import com.quanebex.app.ui.usage.itemholder.UsageListItemHolder
import com.quanebex.app.ui.usage.itemholder.UsageSupportHeaderHolder
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.ui.recycle.SelfBindingViewHolder
import org.joda.time.DateTime
import java.util.Locale

class UsageRecycleAdapter(private val context: Context, private var filter: UsageFilter?, private val selfView: Boolean, private val user: User, private val emailUsages: (UsageFilter, List<Usage>) -> Unit, private val printUsages: (UsageFilter, List<Usage>) -> Unit) : RecyclerView.Adapter<SelfBindingViewHolder<ChunkedUsage>>() {
    private val inflater: LayoutInflater

    /**
     * A single instance is passed to every header holder, so all headers share it.
     */
    private val actionsOffset = UsageListHeaderHolder.ActionsOffsetHolder()
    private val allData = ArrayList<ChunkedUsage>()

    init {
        this.inflater = LayoutInflater.from(context)
    }

    /**
     * Collects the usages between a header and the next header, or the end of the list. For rows
     * [placeholder, header, u1, u2, header, u3], position 1 finds the next header at 4 and returns
     * subList(2, 4) = [u1, u2].
     */
    private fun getUsagesInChunk(headerPosition: Int): List<Usage> {
        val chunk = allData[headerPosition]
        if (!chunk.isHeader) {
            Exceptions.reportCrashMessage("Cannot act on non-header chunks")
        }

        val nextHeader: Int = (headerPosition + 1..allData.size - 1).firstOrNull {
            allData[it].isHeader
        } ?: allData.size
        val rangeWithoutHeader: List<ChunkedUsage> = allData.subList(headerPosition + 1, nextHeader)
        if (rangeWithoutHeader.any { it.isHeader }) {
            Exceptions.reportCrashMessage("Range should not contain any headers")
        }

        // The non-null assertion holds because setUsages puts only usage rows between headers, and
        // the placeholder appears only at index 0.
        return rangeWithoutHeader.map { it.usage!! }.toList()
    }

    override fun getItemCount(): Int {
        return allData.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (allData[position].isPlaceholder) {
            R.layout.list_item_usage_support
        } else if (allData[position].isHeader) {
            R.layout.list_item_usage_header
        } else {
            R.layout.list_item_usage
        }
    }

    /**
     * Returns usage rows in list order without headers or the placeholder, so it reflects any
     * visit-limit filtering that setUsages applied.
     */
    fun getUsages(): List<Usage> {
        return allData.filter{ it.usage != null}.map { it.usage!! }.toList()
    }

    override fun onBindViewHolder(holder: SelfBindingViewHolder<ChunkedUsage>, position: Int) {
        holder.bindView(position, context, allData[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelfBindingViewHolder<ChunkedUsage> {
        val holder: SelfBindingViewHolder<ChunkedUsage>
        when (viewType) {
            R.layout.list_item_usage -> {
                val view = inflater.inflate(R.layout.list_item_usage, parent, false)
                holder = UsageListItemHolder(view, this)
            }
            R.layout.list_item_usage_header -> {
                val view = inflater.inflate(R.layout.list_item_usage_header, parent, false)
                val headerHolder = UsageListHeaderHolder(view, actionsOffset)
                headerHolder.addListener(object : ChunkExportActionListener {
                    override fun onAction(position: Int, action: Action) {
                        val chunk = allData[position]

                        // Spans the chunk's month from its first instant to its last millisecond.
                        // It keeps the current limit flag, or false when no filter is set.
                        val newFilter = UsageFilter(chunk.chunkStart, chunk.chunkEnd, filter?.isLimitVisits ?: false)

                        when (action) {
                            Action.EMAIL -> emailUsages(newFilter, getUsagesInChunk(position))
                            Action.PRINT -> printUsages(newFilter, getUsagesInChunk(position))
                            Action.EXPAND -> chunk.expand()
                            Action.COLLAPSE -> chunk.collapse()
                        }
                    }
                })
                holder = headerHolder
            }
            R.layout.list_item_usage_support -> {
                val view = inflater.inflate(R.layout.list_item_usage_support, parent, false)
                holder = UsageSupportHeaderHolder(view, user, selfView)
            }
            else -> {
                holder = Exceptions.crashReturningNull("Illegal usage list view type: " + viewType)
            }
        }

        return holder
    }

    /**
     * Grouping reads filter only inside setUsages, so setting it here does not change rows until
     * setUsages runs again.
     */
    fun updateFilter(newFilter: UsageFilter) {
        allData.clear()
        allData.add(ChunkedUsage.empty()) // Header
        notifyDataSetChanged()
        filter = newFilter
    }

    fun setUsages(usages: List<Usage>) {
        allData.clear()
        allData.add(ChunkedUsage.empty()) // Header

        var previousUsage: Usage? = null
        var currentChunk: ChunkedUsage? = null
        for (usage in usages) {
            // When visits are limited, tanning usages are dropped, along with any usage on the
            // same local date as the previous kept usage. previousUsage is updated only for kept
            // usages, so only same-day usages that come one after another collapse into one.
            if (filter != null && filter!!.isLimitVisits) {
                if (usage.isTanning || (previousUsage != null && usage.dateWithTimeZone.toLocalDate() == previousUsage.dateWithTimeZone.toLocalDate())) {
                    continue
                }
            }

            // A new header starts whenever the month or year text differs from the current
            // header's. Checking the year keeps the same month in different years apart. If the
            // usages are not in date order, one month can get several headers.
            if (currentChunk == null
                    || usage.dateWithTimeZone.monthString() != currentChunk.monthName
                    || usage.dateWithTimeZone.yearString() != currentChunk.yearName) {

                // The header takes the usage's time-zoned date, so chunkStart and chunkEnd are
                // computed in that zone.
                currentChunk = ChunkedUsage(usage.dateWithTimeZone)
                allData.add(currentChunk)
            }

            allData.add(ChunkedUsage(usage))
            if (usage.isTanning) {
                currentChunk.tanningCount++
            } else {
                currentChunk.visitCount++
            }

            previousUsage = usage
        }

        super.notifyDataSetChanged()
    }
}

/**
 * Formats exactly like ChunkedUsage.monthName and yearName, so the text comparison in setUsages
 * matches for the same month and year.
 */
private fun DateTime.monthString(): String {
    return this.monthOfYear().getAsText(Locale.getDefault())
}

private fun DateTime.yearString(): String {
    return this.year().getAsText(Locale.getDefault())
}
