/*
 * Binds one day cell in a horizontal day picker. The cell shows the day number, a one-letter
 * weekday and a fuller spoken description. It is checked and drawn in white when it matches the
 * selected day. Clicks pass the adapter position to the owning adapter.
 */
package com.quanebex.app.ui.staffschedule.view

import android.graphics.Color
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.utils.kotlin.layerWithBorderlessRipple
import com.quanebex.app.utils.kotlin.resolveAttrResource
import net.danlew.android.joda.DateUtils
import org.joda.time.LocalDate

class DayItemViewHolder(itemView: View, private val itemClickAction: ((Int) -> Unit)?) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.day_of_month)
    lateinit var dayOfMonth: CheckedTextView

    @BindView(R.id.day_of_week)
    lateinit var dayOfWeek: TextView
    
    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(item: LocalDate, checkedDay: LocalDate) {
        val context = itemView.context

        dayOfMonth.text = item.dayOfMonth.toString()
        // Only the first character of the abbreviated weekday is shown, for example "M" for
        // Monday.
        dayOfWeek.text = DateUtils.formatDateTime(context, item, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY).first().toString()
        // The content description gives accessibility services the full weekday and date instead
        // of a single letter.
        dayOfWeek.contentDescription = DateUtils.formatDateTime(context, item, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE)
        dayOfMonth.background = context.getDrawable(R.drawable.background_circle_accent_day)?.layerWithBorderlessRipple(context)

        // LocalDate equality compares the calendar date only, so the time of day plays no part.
        val isChecked = checkedDay == item
        dayOfMonth.isChecked = isChecked

        // The colour resource is resolved from the theme's textColorPrimary by
        // resolveAttrResource, which is also given day_item_text_color.
        val colorRes = context.resolveAttrResource(android.R.attr.textColorPrimary, R.color.day_item_text_color)
        dayOfMonth.setTextColor(if (isChecked) Color.WHITE else ContextCompat.getColor(context, colorRes))
    }

    @OnClick
    fun onClick() {
        // Clicks that arrive while the row is detached from a position are dropped.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
        }
    }
}
