/*
 * Shows an AlertBanner as a notification row in a RecyclerView and reports taps by adapter
 * position. ButterKnife binds the views and the click handler at construction. bind copies the
 * banner's fields into them, and onClick forwards taps to the optional callback.
 */
package com.quanebex.app.ui.gohome.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.widget.DividerItemDecoration

internal class AlertNotificationItemViewHolder(
    itemView: View,
    itemClickAction: ((position: Int) -> Unit)?
) : HomeNotificationItemViewHolderBase(itemView), DividerItemDecoration.DividerHolder {

    @BindView(R.id.notificationContainer) lateinit var notificationContainer: View
    @BindView(R.id.readNotification) lateinit var readNotification: View
    @BindView(R.id.notificationTitle) lateinit var notificationTitle: TextView
    @BindView(R.id.notificationBadge) lateinit var notificationBadge: TextView
    @BindView(R.id.notificationMessage) lateinit var notificationMessage: TextView

    private val clickAction: ((position: Int) -> Unit)? = itemClickAction

    /**
     * A zero inset makes the divider under this row span the full width.
     */
    override val dividerInset: Int
        get() = 0

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: HomeNotificationItem) {
        // When the item has no alertBanner, nothing is touched, so a recycled holder keeps
        // whatever the previous binding wrote.
        item.alertBanner?.apply {
            // An empty title hides the title view entirely rather than leaving a blank line.
            notificationTitle.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
            notificationTitle.text = text
            notificationBadge.text = header
            notificationMessage.apply {
                maxLines = 8
                this.text = description
            }
            readNotification.visibility = View.GONE
        }
    }

    @OnClick
    fun onClick() {
        // The position is NO_POSITION while the holder is being removed or rebound, so taps in
        // that window are dropped.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            clickAction?.invoke(adapterPosition)
        }
    }
}
