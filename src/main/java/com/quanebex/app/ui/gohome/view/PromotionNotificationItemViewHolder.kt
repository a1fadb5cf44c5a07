/*
 * Binds a promotion banner into the shared notification row: text comes from the banner info, the
 * badge and message fall back to string resources, and the read indicator is shown. ButterKnife
 * binds the views in init and routes taps to onClick and onDismissClick. Each of these passes the
 * current adapter position to the callback the adapter built.
 */
package com.quanebex.app.ui.gohome.view

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.utils.kotlin.isValidUrl
import com.quanebex.app.widget.DividerItemDecoration

class PromotionNotificationItemViewHolder constructor(
        itemView: View,
        itemClickAction: ((Int) -> Unit)?,
        itemDismissClickAction: ((Int) -> Unit)?
) : HomeNotificationItemViewHolderBase(itemView), DividerItemDecoration.DividerHolder {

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
    private val dismissClickAction: ((Int) -> Unit)? = itemDismissClickAction

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: HomeNotificationItem) {
        // Only items with a promotion banner are bound. The adapter sends any item with one to this
        // holder.
        item.promotionBanner?.let { banner ->
            val context: Context = itemView.context

            // The container is clickable only when promoUrl passes isValidUrl, so taps on the
            // container are enabled only for banners with a usable link.
            val actionable = banner.info.promoUrl.isValidUrl()
            notificationContainer.isClickable = actionable

            notificationTitle.text = banner.info.text
            // A null header or description falls back to the generic featured strings, while text
            // has no fallback.
            notificationBadge.text = banner.info.header ?: context.getString(R.string.app_featured_badge)
            notificationMessage.text = banner.info.description ?: context.getString(R.string.app_featured_message)

            readNotification.visibility = View.VISIBLE
        }
    }

    override val dividerInset: Int
        get() = 0

    @OnClick
    @Suppress("unused")
    fun onClick() {
        // A holder not tied to a row reports NO_POSITION, and the tap is dropped rather than sent
        // with that value.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            clickAction?.invoke(adapterPosition)
        }
    }

    @OnClick
    @Suppress("unused")
    fun onDismissClick() {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            dismissClickAction?.invoke(adapterPosition)
        }
    }

}
