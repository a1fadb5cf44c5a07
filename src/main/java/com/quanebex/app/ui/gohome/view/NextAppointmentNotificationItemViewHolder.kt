/*
 * Binds a home notification item's next appointment into the shared notification row: a title, a
 * date-and-time line, a badge and a color scheme picked from the appointment. ButterKnife binds
 * the views in init, and the default text colors are captured right after so later binds can
 * restore them. Taps go through onClick, which hands the holder's current adapter position to the
 * callback the adapter supplied.
 */
package com.quanebex.app.ui.gohome.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.domain.Appointment
import com.quanebex.app.domain.utility.timeRange
import com.quanebex.app.domain.utility.title
import com.quanebex.app.widget.DividerItemDecoration
import net.danlew.android.joda.DateUtils

/**
 * Shows the item's appointment. If item.nextAppointment is null, bind changes nothing.
 */
class NextAppointmentNotificationItemViewHolder constructor(
        itemView: View,
        itemClickAction: ((Int) -> Unit)?)
    : HomeNotificationItemViewHolderBase(itemView), DividerItemDecoration.DividerHolder {

    @BindView(R.id.readNotification)
    lateinit var readNotification: View
    @BindView(R.id.notificationBadge)
    lateinit var notificationBadge: TextView
    @BindView(R.id.notificationTitle)
    lateinit var notificationTitle: TextView
    @BindView(R.id.notificationMessage)
    lateinit var notificationMessage: TextView
    @BindView(R.id.notificationContainer)
    lateinit var notificationContainer: View

    private val clickAction: ((Int) -> Unit)? = itemClickAction

    /**
     * Property initializers and init blocks run in declaration order, so this binding must stay
     * above defaultTitleColors and defaultMessageColors, because reading the lateinit views
     * earlier would throw.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * These layout colors are kept for the club reservation case, since the other branches paint
     * the text white and a recycled holder would otherwise keep that.
     */
    private val defaultTitleColors = notificationTitle.textColors
    private val defaultMessageColors = notificationMessage.textColors

    /**
     * Formats the weekday and date of startDateWithTimeZone with the weekday and month
     * abbreviated, trims the result, then appends timeRange after a comma and a space.
     */
    private fun formatNotificationMessage(appointment: Appointment, context: Context): String {
        val messageInterval = DateUtils.formatDateTime(
                context,
                appointment.startDateWithTimeZone,
                DateUtils.FORMAT_SHOW_WEEKDAY or
                        DateUtils.FORMAT_SHOW_DATE or
                        DateUtils.FORMAT_ABBREV_WEEKDAY or
                        DateUtils.FORMAT_ABBREV_MONTH
        ).trim()
        return "$messageInterval, ${appointment.timeRange(context)}"
    }

    override fun bind(item: HomeNotificationItem) {
        item.nextAppointment?.let { appointment ->
            val context = itemView.context

            readNotification.visibility = View.GONE

            notificationTitle.text = appointment.title(context)
            notificationMessage.text = formatNotificationMessage(appointment, context)
            // The cases are checked in order, so a virtual-join appointment with group video chat
            // enabled wins over a club reservation. Each branch sets the badge, both text colors
            // and the background, so nothing carries over from an earlier bind.
            if (appointment.isOpenToVirtualJoin && item.isGroupVideoChatEnabled) {
                notificationBadge.text = itemView.context.getString(R.string.group_video_chat)
                notificationTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                notificationMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
                notificationContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            } else if (appointment.type == Appointment.Type.CLUB_RESERVATION) {
                notificationBadge.text = itemView.context.getString(R.string.your_reservation)
                notificationTitle.setTextColor(defaultTitleColors)
                notificationMessage.setTextColor(defaultMessageColors)
                notificationContainer.setBackgroundColor(Color.TRANSPARENT)
            } else {
                notificationBadge.text = itemView.context.getString(R.string.next_appointment)
                notificationTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                notificationMessage.setTextColor(ContextCompat.getColor(context, R.color.white))
                notificationContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.anytime_gray_1_6))
            }
        }
    }

    override val dividerInset: Int
        get() = 0

    @OnClick
    @Suppress("unused")
    fun onClick() {
        // adapterPosition is NO_POSITION while the holder is not tied to a row, and the tap is
        // then dropped.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            clickAction?.invoke(adapterPosition)
        }
    }

}
