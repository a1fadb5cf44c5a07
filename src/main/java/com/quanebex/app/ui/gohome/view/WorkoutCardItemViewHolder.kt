/*
 * Shows a workout card. bind fills the title and image, shows start and postpone only for an
 * unfinished workout that can be completed, and sets topSpacing from the row above. Clicks are
 * turned into the holder's current adapter position and passed to the optional actions given by
 * the adapter.
 */
package com.quanebex.app.ui.gohome.view

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.kotlin.resolveColor
import com.quanebex.app.widget.IconFontView
import com.quanebex.app.widget.SpaceItemDecoration
import com.google.android.material.card.MaterialCardView

class WorkoutCardItemViewHolder(
    itemView: View,
    private val itemClickAction: ((Int) -> Unit)?,
    private val itemClickPostponeAction: ((Int) -> Unit)?
) : UserActivityCardItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    /**
     * Read through SpaceItemDecoration.SpaceViewHolder; only bind writes it.
     */
    override var topSpacing = 0
        private set

    private val cardSpacing = itemView.context.resources.getDimensionPixelSize(R.dimen.card_spacing_24dp)

    @BindView(R.id.workout_title)
    lateinit var workoutTitle: TextView

    @BindView(R.id.workout_picture)
    lateinit var workoutPicture: ImageView

    @BindView(R.id.workout_start)
    lateinit var workoutStart: Button

    @BindView(R.id.workout_postpone)
    lateinit var workoutPostpone: Button

    @BindView(R.id.result_icon_view)
    lateinit var resultIconView: IconFontView

    @BindView(R.id.material_card_view)
    lateinit var materialCardView: MaterialCardView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: UserActivityCardItem, previousItem: UserActivityCardItem?) {
        // Without a content item nothing is updated, including topSpacing.
        val contentItem = item.contentItem ?: return
        workoutTitle.text = contentItem.contentName

        // Start and postpone follow the same rule: both show only when the workout is not
        // completed successfully and canComplete is true. A completed or non-completable workout
        // hides both.
        workoutStart.visibility = if (!contentItem.isCompletedSuccessfully() && contentItem.canComplete) {
            VISIBLE
        } else {
            GONE
        }

        workoutPostpone.visibility = if (contentItem.isCompletedSuccessfully() || !contentItem.canComplete) GONE else VISIBLE

        // INVISIBLE rather than GONE keeps the icon's space reserved on cards that are not done.
        resultIconView.visibility = if (contentItem.isCompletedSuccessfully()) VISIBLE else INVISIBLE

        val placeholderDrawable = ColorDrawable(itemView.context.resolveColor(R.color.afColorBlack25))

        AfPicasso.getPicasso(itemView.context)
            .load(contentItem.imageUrl)
            .placeholder(placeholderDrawable)
            .centerCrop()
            .fit()
            .into(workoutPicture)

        // Extra top spacing only when following a card that is not a header
        topSpacing = if (previousItem != null && previousItem.headerDate == null) cardSpacing else 0
    }

    @OnClick
    fun onClick() {
        // NO_POSITION means the holder is no longer tied to a row, for example after removal, so
        // the tap is dropped.
        if (adapterPosition != NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
        }
    }

    @OnClick
    fun onPostponeClick() {
        if (adapterPosition != NO_POSITION) {
            itemClickPostponeAction?.invoke(adapterPosition)
        }
    }

}
