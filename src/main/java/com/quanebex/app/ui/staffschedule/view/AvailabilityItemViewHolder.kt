/*
 * Binds one availability slot row, showing its start time, an attendee icon and a ripple
 * background. Top spacing depends on the row above: none for the first row, a medium gutter under
 * a slot on the same day of month, and list item spacing otherwise. The spacing is exposed to
 * SpaceItemDecoration. Clicks report the adapter position to the handler that the adapter
 * supplies.
 */
package com.quanebex.app.ui.staffschedule.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.domain.Appointment
import com.quanebex.app.domain.utility.getBackgroundDrawable
import com.quanebex.app.ui.staffschedule.AvailabilityChunkItem
import com.quanebex.app.utils.kotlin.layerWithRipple
import com.quanebex.app.widget.IconFontView
import com.quanebex.app.widget.SpaceItemDecoration
import net.danlew.android.joda.DateUtils

class AvailabilityItemViewHolder(itemView: View, private val itemClickAction: ((Int) -> Unit)?) : AvailabilityItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    @BindView(R.id.container)
    lateinit var container: View

    @BindView(R.id.status)
    lateinit var status: IconFontView

    @BindView(R.id.time)
    lateinit var time: TextView

    /**
     * This value is recomputed on each bind, while the two sizes below are read once from
     * resources when the holder is built.
     */
    private var currentSpacing: Int = 0
    private val sameDaySpacing: Int
    private val differentDaySpacing: Int

    init {
        ButterKnife.bind(this, itemView)

        val resources = itemView.context.resources
        sameDaySpacing = resources.getDimensionPixelSize(R.dimen.medium_gutter)
        differentDaySpacing = resources.getDimensionPixelSize(R.dimen.list_item_spacing)
    }

    override val topSpacing: Int
        get() = currentSpacing

    override fun bind(item: AvailabilityChunkItem, previousItem: AvailabilityChunkItem?, nextItem: AvailabilityChunkItem?) {
        val context = itemView.context
        // Slot rows require non-null data. Only rows without isAvailabilityMissing are bound here.
        val availability = item.data!!
        // Rows are tappable only when the adapter was given a listener.
        container.isClickable = itemClickAction != null
        // Above a header row this is null when the header carries no data, so the spacing falls to
        // 0.
        val previousAvailability = previousItem?.data
        // Only the day-of-month fields of the two start dates are compared.
        val isSameDay = previousAvailability?.startDateWithTimeZone?.dayOfMonth == availability.startDateWithTimeZone.dayOfMonth
        status.visibility = if (availability.isCurrentUserAnAttendee) View.VISIBLE else View.GONE
        time.text = DateUtils.formatDateTime(context, availability.startDateWithTimeZone, DateUtils.FORMAT_SHOW_TIME)
        // Every slot uses the personal-training background, layered with a ripple.
        container.background = Appointment.Type.PERSONAL_TRAINING.getBackgroundDrawable(context)?.layerWithRipple(context)
        currentSpacing = if (previousAvailability != null) { if (isSameDay) sameDaySpacing else differentDaySpacing } else 0
    }

    @OnClick
    fun onClick() {
        // The click is ignored while the row has no adapter position.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
        }
    }
}
