/*
 * Fills one metric card's text views and gives a space decoration its top spacing. The first card
 * gets zero and every later card gets spacing_m. ButterKnife binds the views in init, so bind()
 * can only be used after construction.
 */
package com.quanebex.app.ui.healthmetrics.view

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.widget.IconFontView
import com.quanebex.app.widget.SpaceItemDecoration

class HealthMetricsItemViewHolder(itemView: View) : HealthMetricsItemViewHolderBase(itemView),
    SpaceItemDecoration.SpaceViewHolder {
    @BindView(R.id.icon)
    lateinit var icon: IconFontView

    @BindView(R.id.title)
    lateinit var title: TextView

    @BindView(R.id.compact_stat_date_time)
    lateinit var dateTime: TextView

    @BindView(R.id.compact_stat_value)
    lateinit var value: TextView

    @BindView(R.id.compact_stat_unit)
    lateinit var unit: TextView

    /**
     * Resolved once, in pixels, when the holder is created.
     */
    private val defaultSpacing: Int

    private var spacing = 0

    init {
        ButterKnife.bind(this, itemView)
        defaultSpacing =
            itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_m)
    }

    override fun bind(item: HealthMetricsItem, previousItem: HealthMetricsItem?) {
        icon.setIconCode(item.iconId)
        title.text = item.title
        dateTime.text = item.dateTime
        value.text = item.value
        unit.text = item.units

        // Reset on every bind because holders are recycled; a holder reused for the first row must
        // go back to 0.
        spacing = if (previousItem == null) 0 else defaultSpacing
    }

    /**
     * Exposed through SpaceItemDecoration.SpaceViewHolder and reflects the latest bind.
     */
    override val topSpacing: Int
        get() = spacing

}
