/*
 * Shows one club session row: a day panel, a time range with duration, a coach or open-session
 * label, a status badge and the coach avatar loaded through Picasso. The previous item, handed in
 * by the adapter, decides two things: whether the day panel is hidden and how much top spacing
 * SpaceItemDecoration applies. Taps on the container go through ButterKnife's @OnClick to the
 * action the adapter supplied, with the current adapter position.
 */
package com.quanebex.app.ui.clubschedule.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.domain.Appointment
import com.quanebex.app.domain.firstNameLastInitial
import com.quanebex.app.domain.utility.getBackgroundDrawable
import com.quanebex.app.domain.utility.canViewDetails
import com.quanebex.app.domain.utility.statusResId
import com.quanebex.app.domain.utility.isBookedAndActive
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.kotlin.formatRangeWithDuration
import com.quanebex.app.utils.kotlin.layerWithRipple
import com.quanebex.app.utils.kotlin.refreshLayout
import com.quanebex.app.widget.CircleImageView
import com.quanebex.app.widget.IconTextView
import com.quanebex.app.widget.SpaceItemDecoration
import net.danlew.android.joda.DateUtils

class ClubSessionItemViewHolder(
    itemView: View,
    private val itemClickAction: ((Int) -> Unit)?
) : ClubSessionItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    @BindView(R.id.time)
    lateinit var time: TextView

    @BindView(R.id.day_of_month)
    lateinit var dayOfMonth: TextView

    @BindView(R.id.day_of_week)
    lateinit var dayOfWeek: TextView

    @BindView(R.id.day_panel)
    lateinit var dayPanel: View

    @BindView(R.id.avatar)
    lateinit var avatar: CircleImageView

    @BindView(R.id.title)
    lateinit var title: TextView

    @BindView(R.id.description)
    lateinit var description: TextView

    @BindView(R.id.container)
    lateinit var container: View

    @BindView(R.id.status)
    lateinit var status: IconTextView

    /**
     * Read by SpaceItemDecoration and set only in bind.
     */
    override var topSpacing = 0
        private set
    /**
     * Both spacings are read once in init rather than on every bind.
     */
    private val sameDaySpacing: Int
    private val newDaySpacing: Int


    init {
        // Views must be bound before bind touches them.
        ButterKnife.bind(this, itemView)

        with(itemView.context) {
            sameDaySpacing = resources.getDimensionPixelSize(R.dimen.padding_regular)
            newDaySpacing = resources.getDimensionPixelSize(R.dimen.padding_large)
        }
    }

    override fun bind(item: ClubSessionChunkItem, previousItem: ClubSessionChunkItem?) {
        with(itemView.context) {
            // Only session items may reach this holder; a header item throws here.
            val session = item.session!!
            // A row is clickable only when a listener exists and the session allows viewing
            // details; otherwise taps are not delivered.
            container.isClickable = itemClickAction != null && session.canViewDetails
            // The day panel is only shown for the first session of a day
            val hideDay = (previousItem?.session?.startDateWithTimeZone?.run {
                dayOfMonth == session.startDateWithTimeZone.dayOfMonth
            } ?: false)
            // INVISIBLE keeps the panel's space, so rows on the same day stay aligned with the
            // first one.
            dayPanel.visibility = if (hideDay) View.INVISIBLE else View.VISIBLE
            dayPanel.refreshLayout()
            dayOfMonth.text = "${session.startDateWithTimeZone.dayOfMonth}"

            dayOfWeek.text = DateUtils.formatDateTime(
                this, session.startDateWithTimeZone,
                DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_SHOW_WEEKDAY
            )
            // The visible text is the abbreviated weekday, while screen readers get the full
            // weekday.
            dayOfWeek.contentDescription = DateUtils.formatDateTime(
                this, session.startDateWithTimeZone,
                DateUtils.FORMAT_SHOW_WEEKDAY
            )

            val assignedTo = session.assignedTo
            // Uses the coach's short name when a coach is assigned, else the open-session label.
            val trainerName =
                assignedTo?.run { getString(R.string.coach_name, assignedTo.firstNameLastInitial) }
                    ?: getString(R.string.open_session)
            description.text = trainerName

            // The badge is removed from layout entirely when the session has no status.
            status.visibility = if (session.statusResId == null) View.GONE else View.VISIBLE
            status.text = session.statusResId?.run { getString(this) }

            // The check icon appears on the left only for booked and active sessions.
            val leftId = if (session.isBookedAndActive) R.string.ic_check else null
            status.setIconTextResources(leftId, null, null, null)

            title.text = session.name

            val range = session.startDateWithTimeZone..session.endDateWithTimeZone
            time.text = range.formatRangeWithDuration(this)

            // The background always uses the group training type, whatever the session.
            val backgroundDrawable =
                Appointment.Type.GROUP_TRAINING.getBackgroundDrawable(this)

            // A null drawable leaves the container with a null background.
            container.background = backgroundDrawable?.layerWithRipple(this)

            val assignedToPhotoUrl =
                session.getAssignedToPhotoUrl(resources.getDimensionPixelSize(R.dimen.avatar_size))
            AfPicasso.getPicasso(itemView.context)
                .load(assignedToPhotoUrl)
                .placeholder(R.drawable.ic_profile_large)
                .centerCrop()
                .fit()
                .into(avatar)

            // A previous header or no previous item gives 0. A previous session on the same day
            // gives padding_regular, and one on another day gives padding_large.
            topSpacing = when (previousItem?.session) {
                null -> 0
                else -> if (hideDay) sameDaySpacing else newDaySpacing
            }
        }
    }

    @OnClick
    fun onClick() {
        // The position is NO_POSITION while the row is being removed or relaid out, so the click
        // is dropped then.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
        }
    }
}
