/*
 * Shows the header card at the top of a user-activity list, with different content on the home
 * screen and elsewhere. isHomeScreen is fixed at construction and decides, on every bind, whether
 * the action button appears. It also decides whether the header shows a fixed prompt or the
 * formatted headerDate. bind also sets the top spacing that SpaceItemDecoration reads through
 * topSpacing.
 */
package com.quanebex.app.ui.gohome.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.widget.SpaceItemDecoration
import com.google.android.material.button.MaterialButton
import net.danlew.android.joda.DateUtils

internal class HeaderCardItemViewHolder(
    itemView: View,
    isHomeScreen: Boolean,
    itemClickAction: ((position: Int) -> Unit)?
) : UserActivityCardItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    @BindView(R.id.actionMessage) lateinit var actionMessage: MaterialButton
    @BindView(R.id.header) lateinit var header: TextView

    override val topSpacing: Int
        get() = spaceBefore

    private val isHomeScreen: Boolean = isHomeScreen
    private val clickAction: ((position: Int) -> Unit)? = itemClickAction
    private var spaceBefore = 0
    /**
     * space_large, larger than the space_normal gap the other cards in this package use.
     */
    private val spacing = itemView.context.resources.getDimensionPixelSize(R.dimen.space_large)

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: UserActivityCardItem, previousItem: UserActivityCardItem?) {
        // Everything is skipped when headerDate is null, leaving the views and spaceBefore as the
        // last bind left them.
        item.headerDate?.let { headerDate ->
            actionMessage.text = itemView.context.getString( R.string.restore_streak)
            // The restore-streak button only appears on the home screen.
            actionMessage.visibility = if (isHomeScreen) View.VISIBLE else View.GONE
            header.text = if (isHomeScreen) {
                itemView.context.getString(R.string.track_your_favorite_healthy_habits)
            } else {
                // Off the home screen, the header is the date with abbreviated weekday and month,
                // plus the year.
                DateUtils.formatDateTime(itemView.context, headerDate, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH)
            }
            // The header always gets a large gap, whether or not there is a previous item.
            spaceBefore = spacing
        }
    }

    @OnClick
    fun onClick() {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            clickAction?.invoke(adapterPosition)
        }
    }
}
