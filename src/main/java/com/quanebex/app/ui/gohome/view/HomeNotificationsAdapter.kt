/*
 * Feeds home notification items to a RecyclerView and picks a holder for each item based on which
 * banner field is set. getItemViewType maps each item to a type constant, createItemViewHolder
 * builds the holder for that type with click callbacks, and bindItem hands the item to the
 * holder's bind. The callbacks carry only an adapter position and look the item up again when it
 * is tapped.
 */
package com.quanebex.app.ui.gohome.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class HomeNotificationsAdapter(private val clickListener: HomeNotificationsClickListener? = null)
    : ListBackedRecycleAdapter<HomeNotificationItem, HomeNotificationItemViewHolderBase>() {

    /**
     * View type ids, where only their distinctness matters. TYPE_REMINDER_ITEM has no branch of
     * its own in createItemViewHolder and is served by the else branch.
     */
    companion object {
        private const val TYPE_NEXT_APPOINTMENT_ITEM = 1
        private const val TYPE_REMINDER_ITEM     = 2
        private const val TYPE_ACTION_ITEM       = 3
        private const val TYPE_ALERT_ITEM        = 4
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Order decides the type when several banners are set: promotionBanner beats actionBanner, which
        // beats alertBanner. An item with none of them is shown as a next appointment.
        val notificationType = when {
            item.promotionBanner != null -> TYPE_REMINDER_ITEM
            item.actionBanner != null -> TYPE_ACTION_ITEM
            item.alertBanner != null -> TYPE_ALERT_ITEM
            else -> TYPE_NEXT_APPOINTMENT_ITEM
        }
        return notificationType
    }

    override fun bindItem(holder: HomeNotificationItemViewHolderBase, position: Int, data: HomeNotificationItem) {
        holder.bind(data)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): HomeNotificationItemViewHolderBase {
        // Both callbacks are null when no listener was given. They resolve the item with getItem
        // at tap time, so a recycled holder reports whatever item sits at its current position.
        val clickAction: ((Int) -> Unit)? = clickListener?.let { { position -> clickListener.onNotificationClicked(getItem(position)) } }
        val closeClickedAction: ((Int) -> Unit)? = clickListener?.let { { position -> clickListener.onCloseClicked(getItem(position)) } }

        return when (viewType) {
            TYPE_NEXT_APPOINTMENT_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_notification, parent, false)
                NextAppointmentNotificationItemViewHolder(view, clickAction)
            }
            TYPE_ACTION_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_notification, parent, false)
                ActionNotificationItemViewHolder(view, clickAction, closeClickedAction)
            }
            TYPE_ALERT_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_notification, parent, false)
                AlertNotificationItemViewHolder(view, clickAction)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_notification, parent, false)
                PromotionNotificationItemViewHolder(view, clickAction, closeClickedAction)
            }
        }
    }
}
