/*
 * Fills an AI workout card from a UserActivityCardItem's aiContentItem and reports taps on its
 * photo, info icon and start button as AiWorkoutClickItem values together with the holder's
 * position. bind sets itemSpacing, which SpaceItemDecoration reads through topSpacing. The spacing
 * is therefore only correct after bind has run for the current item.
 */
package com.quanebex.app.ui.gohome.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.ui.workouts.view.AiWorkoutClickItem
import com.quanebex.app.widget.SpaceItemDecoration
import com.google.android.material.card.MaterialCardView

class AiWorkoutItemViewHolder(itemView: View,
                              private val clickListener: ((AiWorkoutClickItem, Int) -> Unit)?) :
    UserActivityCardItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

  private var itemSpacing: Int = 0

  @BindView(R.id.materialCardView)
  lateinit var materialCardView: MaterialCardView

  @BindView(R.id.workoutDescriptionText)
  lateinit var workoutDescriptionText: TextView

  @BindView(R.id.workoutHeaderInfo)
  lateinit var workoutHeaderInfo: ImageView

  @BindView(R.id.workoutHeaderPhoto)
  lateinit var workoutHeaderPhoto: ImageView

  @BindView(R.id.workoutStart)
  lateinit var workoutStart: Button

  @BindView(R.id.workoutTitle)
  lateinit var workoutTitle: TextView

  init {
    ButterKnife.bind(this, itemView)
  }

  /**
   * Read once per holder, after the init block, and reused on every bind.
   */
  private val spacingDimension: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_small)

  override val topSpacing: Int
    get() = itemSpacing

  override fun bind(item: UserActivityCardItem, previousItem: UserActivityCardItem?) {
    val aiContentItemData = item.aiContentItem ?: return
    with (aiContentItemData) {
      workoutTitle.text = trainingWorkout?.name
      // A missing description shows as empty text.
      workoutDescriptionText.text = trainingWorkout?.description ?: ""
      // isWorkoutStarted() picks the continue label over the start label.
      workoutStart.text = if (isWorkoutStarted()) {
        workoutStart.context.getString(R.string.welcome_aIWorkout_button_continueWorkout)
      } else workoutStart.context.getString(R.string.welcome_aIWorkout_button_startWorkout)

      // For example, a previous item with no headerDate gives spacing_small in pixels, while no
      // previous item, or one with a headerDate, gives 0.
      itemSpacing = if (previousItem != null && previousItem.headerDate == null) {   //if there is previous date header, that leads to large spacing, and we don't want to extend it
        spacingDimension
      } else 0

      // Listeners are set again on each bind. The handlers read bindingAdapterPosition at tap
      // time, so a moved or recycled holder reports its current position.
      workoutHeaderPhoto.setOnClickListener { onProfileClick(it) }
      workoutHeaderInfo.setOnClickListener { onInfoClick(it) }
      workoutStart.setOnClickListener { onWorkoutCtaClick(it) }
    }
  }

  private fun onProfileClick(view: View) {
    // Taps while the holder has no adapter position, such as during removal, are ignored.
    if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
      return
    }

    clickListener?.invoke(AiWorkoutClickItem.PROFILE, bindingAdapterPosition)
  }

  private fun onInfoClick(view: View) {
    if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
      return
    }

    clickListener?.invoke(AiWorkoutClickItem.INFO, bindingAdapterPosition)
  }

  private fun onWorkoutCtaClick(view: View) {
    if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
      return
    }

    clickListener?.invoke(AiWorkoutClickItem.WORKOUT_CTA, bindingAdapterPosition)
  }

}
