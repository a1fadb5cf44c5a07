/*
 * Binds the ActionBanner carried by a HomeNotificationItem into a notification row: text becomes
 * the title, header the badge and description the message. ButterKnife fills the view fields in
 * init, so bind only works on a constructed holder. Both click handlers pass the holder's current
 * adapter position to optional callbacks supplied by the owner.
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

class ActionNotificationItemViewHolder(itemView: View,
                                       private val itemClickAction: ((position: Int) -> Unit)?,
                                       private val itemDismissClickAction: ((position: Int) -> Unit)?) :
    HomeNotificationItemViewHolderBase(itemView), DividerItemDecoration.DividerHolder {

  override val dividerInset: Int
    get() = 0

  @BindView(R.id.notificationContainer)
  lateinit var notificationContainer: View

  @BindView(R.id.notificationBadge)
  lateinit var notificationBadge: TextView

  @BindView(R.id.notificationMessage)
  lateinit var notificationMessage: TextView

  @BindView(R.id.notificationTitle)
  lateinit var notificationTitle: TextView

  @BindView(R.id.readNotification)
  lateinit var readNotification: View

  init {
    // This must run before bind(), because the lateinit view fields are unset until then and
    // reading them throws.
    ButterKnife.bind(this, itemView)
  }

  override fun bind(item: HomeNotificationItem) {
    // Items without an actionBanner are left unbound.
    val bannerData = item.actionBanner ?: return
    // GONE rather than INVISIBLE, so an empty text frees the title's space.
    notificationTitle.visibility =
      if (bannerData.text.isNotEmpty()) View.VISIBLE else View.GONE
    notificationTitle.text = bannerData.text
    notificationBadge.text = bannerData.header
    notificationMessage.text = bannerData.description
    readNotification.visibility = View.VISIBLE
  }


  @OnClick
  fun onClick() {
    // NO_POSITION means the holder is not tied to an adapter item, so no callback fires.
    if (adapterPosition == RecyclerView.NO_POSITION) {
      return
    }

    itemClickAction?.invoke(adapterPosition)
  }


  @OnClick
  fun onDismissClick() {
    if (adapterPosition == RecyclerView.NO_POSITION) {
      return
    }

    itemDismissClickAction?.invoke(adapterPosition)
  }
}
