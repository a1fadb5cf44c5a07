/*
 * Binds one appointment row: day panel, title, staff description, time, tinted background and
 * staff photo. bind compares the row with the previous adapter item. That comparison decides
 * whether the day panel shows and how much top spacing SpaceItemDecoration reads through
 * topSpacing. A click reports the holder's adapter position to the action supplied by the adapter.
 */
package com.quanebex.app.ui.memberschedule.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.domain.firstNameLastInitial
import com.quanebex.app.domain.utility.getBackgroundDrawable
import com.quanebex.app.domain.utility.timeRange
import com.quanebex.app.domain.utility.title
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.kotlin.layerWithRipple
import com.quanebex.app.utils.kotlin.refreshLayout
import com.quanebex.app.utils.kotlin.withAlpha
import com.quanebex.app.widget.CircleImageView
import com.quanebex.app.widget.SpaceItemDecoration
import net.danlew.android.joda.DateUtils

class AppointmentItemViewHolder(itemView: View, private val itemClickAction: ((position: Int) -> Unit)?)
    : AppointmentItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    @BindView(R.id.ae_day_of_week)
    lateinit var dayOfWeek: TextView

    @BindView(R.id.ae_day_of_month)
    lateinit var dayOfMonth: TextView

    @BindView(R.id.ae_title)
    lateinit var title: TextView

    @BindView(R.id.ae_description)
    lateinit var description: TextView

    @BindView(R.id.ae_time)
    lateinit var time: TextView

    @BindView(R.id.ae_avatar)
    lateinit var avatar: CircleImageView

    @BindView(R.id.ae_container)
    lateinit var container: View

    @BindView(R.id.ae_spots_left)
    lateinit var spotsLeft: TextView

    @BindView(R.id.ae_day_panel)
    lateinit var dayPanel: View

    /**
     * Rewritten on every bind, because holders are reused for rows with different neighbours.
     */
    private var spacing: Int = 0

    override val topSpacing: Int
        get() = spacing

    private val defaultSpacing: Int
    private val groupedSpacing: Int

    init {
        ButterKnife.bind(this, itemView)
        // Without a click action the row does not take clicks.
        container.isClickable = itemClickAction != null
        val context = itemView.context
        spotsLeft.visibility = View.GONE
        defaultSpacing = context.resources.getDimensionPixelSize(R.dimen.def_padding_small)
        groupedSpacing = context.resources.getDimensionPixelSize(R.dimen.def_padding_tiny)
    }

    override fun bind(item: AppointmentChunkItem, previousItem: AppointmentChunkItem?) {
        val context = itemView.context
        val appointment = item.data!!
        // A header or a missing previous item gives false, because a null day never equals an Int.
        val isDateSame = previousItem?.data?.startDateWithTimeZone?.dayOfMonth == appointment.startDateWithTimeZone.dayOfMonth
        val shouldShowFirstGroupItem = previousItem == null
        // INVISIBLE keeps the panel's space, so same-day rows stay aligned with the row that shows
        // the date.
        dayPanel.visibility = if (isDateSame) View.INVISIBLE else View.VISIBLE
        dayPanel.refreshLayout()
        dayOfMonth.text = appointment.startDateWithTimeZone.dayOfMonth.toString()
        dayOfWeek.text = DateUtils.formatDateTime(context, appointment.startDateWithTimeZone, DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_SHOW_WEEKDAY)
        dayOfWeek.contentDescription = DateUtils.formatDateTime(context, appointment.startDateWithTimeZone, DateUtils.FORMAT_SHOW_WEEKDAY)
        description.text = appointment.assignedTo?.let {
            context.getString(R.string.appointments_with_x, it.firstNameLastInitial)
        } ?: context.getString(R.string.appointment_open)

        time.text = appointment.timeRange(context)
        time.visibility = if (appointment.allDay) View.GONE else View.VISIBLE
        // Canceled appointments draw their background and avatar at 40% opacity.
        val opacity = if (appointment.isCanceled) .4f else 1.0f
        container.background = appointment.type.getBackgroundDrawable(
                context
        )?.withAlpha(opacity)?.layerWithRipple(context)
        avatar.alpha = opacity
        title.text = if (appointment.isCanceled) context.getString(R.string.canceled_format, appointment.title(context)) else appointment.title(context)
        AfPicasso.getPicasso(context)
                .load(appointment.getAssignedToPhotoUrl(context.resources.getDimensionPixelSize(R.dimen.staff_member_image_max_size)))
                .placeholder(R.drawable.ic_ghost)
                .centerCrop()
                .fit()
                .into(avatar)

        // After a header the gap is 0. The first row and a row on the same day as the previous
        // appointment get def_padding_small. A row on a different day gets def_padding_tiny, so a
        // previous row on the 3rd and this one on the 4th get the tiny gap.
        spacing = if ((previousItem?.data != null) || shouldShowFirstGroupItem) {
            if (!isDateSame && !shouldShowFirstGroupItem) {
                groupedSpacing
            } else {
                defaultSpacing
            }
        } else 0
    }

    @OnClick(R.id.ae_container)
    fun onClick() {
        // While the holder has no adapter position the click is ignored.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
        }
    }

    private companion object
}
