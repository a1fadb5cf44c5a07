/*
 * Shows one visit or tan inside a month chunk. prepareItem returns the row to a neutral state with
 * the club line hidden and a ripple background. bindItem then fills the icon, date and club from
 * the chunk's usage, and for the last row of a group swaps the ripple for a plain white
 * background. Icon choices come from the Usage extensions, and the adapter is consulted only for
 * the item count and the following row's type.
 */
package com.quanebex.app.ui.usage.itemholder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.ui.usage.ChunkedUsage
import com.quanebex.app.ui.usage.UsageRecycleAdapter
import com.quanebex.app.utils.getAfFont
import com.quanebex.app.utils.kotlin.getNonDefaultZoneName
import com.quanebex.app.utils.ui.recycle.SelfBindingViewHolder
import com.quanebex.app.widget.IconFontView
import net.danlew.android.joda.DateUtils

class UsageListItemHolder(view: View,
                          private val adapter: UsageRecycleAdapter) : SelfBindingViewHolder<ChunkedUsage>(view) {
    @BindView(R.id.iconView) lateinit var iconView: IconFontView
    @BindView(R.id.layout) lateinit var layout: LinearLayout
    @BindView(R.id.clubView) lateinit var clubView: TextView
    @BindView(R.id.dateView) lateinit var dateView: TextView

    init {
        ButterKnife.bind(this, view)
    }

    /**
     * Resetting here matters because bindItem only ever makes the club line visible and only ever
     * replaces the ripple, never the reverse.
     */
    public override fun prepareItem(position: Int, context: Context) {
        clubView.visibility = View.GONE

        layout.background = ContextCompat.getDrawable(context, R.drawable.ripple_background)
    }

    public override fun bindItem(position: Int, context: Context, usage: ChunkedUsage) {
        iconView.typeface = context.getAfFont()

        // When the chunk carries no usage, the icon, date and club views keep whatever they
        // already show.
        usage.usage?.let { visit ->
            iconView.setIconCode(visit.usageIcon())
            iconView.setIconColor(visit.usageColor())
            iconView.contentDescription = context.getString(visit.usageContentDescription())

            // With no time zone the suffix is empty, which leaves the formatted date with a
            // trailing space.
            val zoneText = visit.timeZone?.getNonDefaultZoneName(visit.dateWithTimeZone) ?: ""
            dateView.text = DateUtils.formatDateTime(context, visit.dateWithTimeZone,
                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE) + ' ' + zoneText

            visit.club?.let {
                clubView.text = it.name
                clubView.visibility = View.VISIBLE
            }
        }

        // A row counts as last in its group when it is the final adapter item or the next item
        // uses the chunk capper layout; the first test short-circuits, so position + 1 is never
        // queried past the end.
        if (position == adapter.itemCount - 1 || adapter.getItemViewType(position + 1) == R.layout.item_usage_chunk_capper) {
            layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }
}
