/*
 * Binds one AI workout card in the content list and reports each tap to an optional listener as an
 * AiWorkoutClickItem plus the adapter position. ButterKnife fills the view fields when the holder
 * is built. bindItem then sets the text, chooses start or resume wording and sets topSpacing for
 * SpaceItemDecoration. It also picks one of two click layouts: history rows open the workout from
 * a tap anywhere on the row, while current rows have separate photo, info and start targets.
 */
package com.quanebex.app.ui.workouts.view

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.ui.workouts.view.AiWorkoutClickItem.INFO
import com.quanebex.app.ui.workouts.view.AiWorkoutClickItem.PROFILE
import com.quanebex.app.ui.workouts.view.AiWorkoutClickItem.WORKOUT_CTA
import com.quanebex.app.widget.SpaceItemDecoration
import com.google.android.material.card.MaterialCardView

class AiWorkoutItemViewHolder(itemView: View, private val clickListener: ((AiWorkoutClickItem, Int) -> Unit)?) :
    ContentItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {
    /**
     * Pixel gap placed above a card that follows another card rather than a header.
     */
    private val cardSpacing: Int =
        itemView.context.resources.getDimensionPixelSize(R.dimen.card_spacing)

    /**
     * Set on each bind and read by SpaceItemDecoration for item spacing.
     */
    override var topSpacing = 0
        private set

    @BindView(R.id.material_card_view)
    lateinit var materialCardView: MaterialCardView

    @BindView(R.id.workout_title)
    lateinit var workoutTitle: TextView

    @BindView(R.id.workout_description)
    lateinit var workoutDescription: TextView

    @BindView(R.id.workout_header_info)
    lateinit var workoutHeaderInfo: ImageView

    @BindView(R.id.workout_header_photo)
    lateinit var workoutHeaderPhoto: ImageView

    @BindView(R.id.workout_start)
    lateinit var workoutStart: Button

    init {
        // Runs once per holder, before any bindItem call touches the bound fields.
        ButterKnife.bind(this, itemView)
    }

    override fun bindItem(
        item: ContentCardItem,
        previousItem: ContentCardItem?,
        isHistory: Boolean
    ) {
        // Items without an AI card are skipped entirely, so the holder keeps whatever it showed
        // before.
        item.aiContentCard?.let {
            workoutTitle.text = it.contentItem.trainingWorkout?.name
            // A missing description shows as empty text.
            workoutDescription.text = it.contentItem.trainingWorkout?.description ?: ""

            workoutStart.text = if (it.contentItem.isWorkoutStarted()) {
                workoutStart.context.getString(R.string.resume_workout)
            } else {
                workoutStart.context.getString(R.string.start_workout)
            }

            // For example, a card that follows another card gets cardSpacing, while the first
            // item, or a card that follows a header, gets 0.
            topSpacing = if (previousItem != null && previousItem.header == null) {
                cardSpacing
            } else {
                0
            }

            // In history mode the start button is hidden and a tap anywhere on the row reports
            // WORKOUT_CTA.
            if (isHistory) {
                workoutStart.visibility = View.GONE
                workoutHeaderInfo.setImageResource(R.drawable.chevron_right)
                itemView.setOnClickListener { onWorkoutCtaClick(it) }
            } else {
                // Tints the info icon with the primary colour using SRC_ATOP, which keeps the
                // icon's shape.
                workoutHeaderInfo.setColorFilter(
                    ContextCompat.getColor(
                        workoutHeaderInfo.context,
                        R.color.primary_color
                    ), PorterDuff.Mode.SRC_ATOP
                )
                workoutHeaderPhoto.setOnClickListener { onProfileClick(it) }
                workoutHeaderInfo.setOnClickListener { onInfoClick(it) }
                workoutStart.setOnClickListener { onWorkoutStartClick(it) }
            }
        }
    }

    private fun onWorkoutCtaClick(view: View) {
        // The position is NO_POSITION when the holder is not bound to an adapter item, for example
        // while it is being removed, and such taps are dropped.
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            clickListener?.invoke(WORKOUT_CTA, bindingAdapterPosition)
        }
    }

    private fun onProfileClick(view: View) {
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            clickListener?.invoke(PROFILE, bindingAdapterPosition)
        }
    }

    private fun onInfoClick(view: View) {
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            clickListener?.invoke(INFO, bindingAdapterPosition)
        }
    }

    private fun onWorkoutStartClick(view: View) {
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            // The start button reports the same WORKOUT_CTA as a tap on a history row.
            clickListener?.invoke(WORKOUT_CTA, bindingAdapterPosition)
        }
    }
}
