/*
 * Shows one scheduled workout card with a title, picture, start button, completed icon and
 * postpone button, all taken from the item's contentCard. Taps on the card and on postpone are
 * forwarded as the holder's current adapter position to lambdas the adapter supplies, and either
 * lambda may be null. Like the rest day holder, it reports a top spacing that depends on whether
 * the previous row is a header.
 */
package com.quanebex.app.ui.workouts.view

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.kotlin.resolveColor
import com.quanebex.app.widget.IconFontView
import com.quanebex.app.widget.SpaceItemDecoration
import com.google.android.material.card.MaterialCardView

class WorkoutItemViewHolder(
    itemView: View,
    private val itemClickAction: ((Int) -> Unit)?,
    private val itemClickPostponeAction: ((Int) -> Unit)?
) :
    ContentItemViewHolderBase(itemView),
    SpaceItemDecoration.SpaceViewHolder {

    @BindView(R.id.material_card_view)
    lateinit var materialCardView: MaterialCardView

    @BindView(R.id.workout_picture)
    lateinit var workoutPicture: ImageView

    @BindView(R.id.workout_title)
    lateinit var workoutTitle: TextView

    @BindView(R.id.workout_postpone)
    lateinit var workoutPostpone: Button

    @BindView(R.id.workout_start)
    lateinit var workoutStart: Button

    @BindView(R.id.result_icon_view)
    lateinit var resultIconView: IconFontView

    override var topSpacing: Int = 0

    init {
        ButterKnife.bind(this, itemView)
    }

    private val spacing = itemView.context.resources.getDimensionPixelSize(R.dimen.row_spacing_medium)

    override fun bindItem(item: ContentCardItem, previousItem: ContentCardItem?, isHistory: Boolean) {
        // Rows without a contentCard bind nothing, so the views keep their previous state.
        item.contentCard?.let { card ->
            itemView.isClickable = card.contentItem.isQueuedContent() || card.contentItem.isCompletedSuccessfully()
            workoutTitle.text = card.contentItem.contentName
            // Start shows only for content that is not yet completed successfully and that
            // canComplete, so a completed workout hides it even when canComplete is true.
            workoutStart.visibility = if (!card.contentItem.isCompletedSuccessfully() &&
                    card.contentItem.canComplete) View.VISIBLE else View.GONE

            // INVISIBLE keeps the icon's space, so the layout does not shift between completed and
            // pending cards.
            if (card.contentItem.isCompletedSuccessfully()) {
                resultIconView.visibility = View.VISIBLE
            } else {
                resultIconView.visibility = View.INVISIBLE
            }
            // The grey placeholder fills the picture while Picasso loads, and centerCrop with fit
            // scales the image to the view's measured size.
            val placeholdColor = ColorDrawable(itemView.context.resolveColor(R.color.grey))
            AfPicasso.getPicasso(itemView.context)
                .load(card.contentItem.imageUrl)
                .placeholder(placeholdColor)
                .centerCrop()
                .fit()
                .into(workoutPicture)

            // Postpone appears only on cards for today.
            workoutPostpone.visibility = if (card.isToday) View.VISIBLE else View.GONE
            // The spacing rule is the same as for rest days: medium spacing after a non-header
            // row, and 0 after a header or on the first row.
            topSpacing = if (previousItem?.header == null && previousItem != null) {
                spacing
            } else {
                0
            }
        }
    }

    /**
     * With no id, ButterKnife attaches this handler to the root view passed to bind, which is the
     * whole card.
     */
    @OnClick
    fun onClick() {
        // adapterPosition is NO_POSITION while the row is being removed or a layout is pending, so
        // no lambda is called with an invalid index.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
        }
    }

    @OnClick(R.id.workout_postpone)
    fun onPostponeClick() {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickPostponeAction?.invoke(adapterPosition)
        }
    }
}
