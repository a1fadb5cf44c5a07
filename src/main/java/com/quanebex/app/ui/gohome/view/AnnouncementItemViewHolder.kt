/*
 * Shows a ClubPromotion as an announcement card and decides from its link whether the card is
 * clickable and truncated. bind sets the text, line limit, "learn more" visibility and top
 * spacing. SpaceItemDecoration then reads that spacing through topSpacing. Taps go to the optional
 * callback by adapter position.
 */
package com.quanebex.app.ui.gohome.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.api.models.ClubPromotion
import com.quanebex.app.utils.kotlin.isValidUrl
import com.quanebex.app.widget.SpaceItemDecoration

internal class AnnouncementItemViewHolder(
    itemView: View,
    itemClickAction: ((position: Int) -> Unit)?
) : PromotionItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    @BindView(R.id.clickableView) lateinit var clickableView: View
    @BindView(R.id.announcementTitle) lateinit var announcementTitle: TextView
    @BindView(R.id.announcementMessage) lateinit var announcementMessage: TextView
    @BindView(R.id.learnMoreGroup) lateinit var learnMoreGroup: Group

    /**
     * This reports the spacing chosen by the most recent bind, so it reflects the current item
     * only after bind has run.
     */
    override val topSpacing: Int
        get() = spaceBefore

    private val clickAction: ((position: Int) -> Unit)? = itemClickAction
    private var spaceBefore = 0
    /**
     * The pixel size is read once per holder, which avoids a resource lookup on every bind.
     */
    private val spacing = itemView.context.resources.getDimensionPixelSize(R.dimen.space_normal)

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * This must be declared after the init block, because initializers run in textual order and
     * announcementMessage is only bound there. Placed earlier, it would throw
     * UninitializedPropertyAccessException. It captures the layout's original limit before any
     * bind overwrites maxLines.
     */
    private val defaultMaxLines = announcementMessage.maxLines

    override fun bind(
        item: ClubPromotion,
        previousItem: ClubPromotion?
    ) {
        announcementTitle.text = item.title
        announcementMessage.text = item.message
        val promotionHasLink = item.linkUrl.isValidUrl()
        // With a valid link, the layout's line limit is used and "learn more" is shown. Without
        // one, the message is shown in full.
        announcementMessage.maxLines = if (promotionHasLink) defaultMaxLines else Int.MAX_VALUE
        learnMoreGroup.visibility = if (promotionHasLink) View.VISIBLE else View.GONE
        // Without a link, the card ignores taps, so onClick never fires for it.
        clickableView.isClickable = promotionHasLink
        // The first card (no previous item) gets no gap. Every later card gets space_normal above
        // it.
        spaceBefore = if (previousItem != null) spacing else 0
    }

    @OnClick
    fun onClick() {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            clickAction?.invoke(adapterPosition)
        }
    }
}
