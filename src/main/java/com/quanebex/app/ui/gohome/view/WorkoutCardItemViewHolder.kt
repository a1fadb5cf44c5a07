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

    override var topSpacing = 0
        private set

    private val cardSpacing = itemView.context.resources.getDimensionPixelSize(R.dimen.card_spacing_24dp)

    @BindView(2131298003)
    lateinit var workoutTitle: TextView

    @BindView(2131297998)
    lateinit var workoutPicture: ImageView

    @BindView(2131298002)
    lateinit var workoutStart: Button

    @BindView(2131297999)
    lateinit var workoutPostpone: Button

    @BindView(2131297093)
    lateinit var resultIconView: IconFontView

    @BindView(2131297247)
    lateinit var materialCardView: MaterialCardView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: UserActivityCardItem, previousItem: UserActivityCardItem?) {
        val contentItem = item.contentItem ?: return
        workoutTitle.text = contentItem.contentName

        workoutStart.visibility = if (!contentItem.isCompletedSuccessfully() && contentItem.canComplete) {
            VISIBLE
        } else {
            GONE
        }

        workoutPostpone.visibility = if (contentItem.isCompletedSuccessfully() || !contentItem.canComplete) GONE else VISIBLE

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
