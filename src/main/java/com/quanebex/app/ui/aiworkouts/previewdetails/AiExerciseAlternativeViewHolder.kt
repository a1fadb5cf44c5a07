/*
 * Row holder for one alternative exercise. It shows the exercise's picture, name, option label and
 * equipment, and reports taps by adapter position. ButterKnife fills the views at construction,
 * before bindExercise can run. The adapter turns the reported position back into an item.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.domain.AiExercise
import com.quanebex.app.domain.AiExerciseOptionType
import com.quanebex.app.ui.aiworkouts.equipmentNames
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.IconFontDrawable

class AiExerciseAlternativeViewHolder(itemView: View, private val itemClickAction: (Int) -> Unit) :
    AiExerciseAlternativeItemViewHolderBase(itemView), DividerItemDecoration.DividerHolder {

    /**
     * Rows of this holder ask the divider decoration for no divider and no inset.
     */
    override val isDivided: Boolean get() = false
    override val dividerInset: Int get() = 0

    init {
        // Fills the @BindView fields below; they are lateinit and must not be read before this
        // runs.
        ButterKnife.bind(this, itemView)
    }

    @BindView(R.id.picture)
    internal lateinit var picture: ImageView
    @BindView(R.id.name)
    internal lateinit var name: TextView
    @BindView(R.id.exerciseOption)
    internal lateinit var exerciseOption: TextView
    @BindView(R.id.equipment)
    internal lateinit var equipment: TextView

    private fun onItemClicked(holder: AiExerciseAlternativeViewHolder, view: View) {
        // A row being removed or not yet laid out reports NO_POSITION. Such a tap is dropped so
        // the adapter never looks up a missing index.
        val idx = holder.bindingAdapterPosition
        if (idx != RecyclerView.NO_POSITION) holder.itemClickAction(idx)
    }

    override fun bindExercise(exerciseItem: AiExercise) {
        // Shown only if the image fails to load; while loading, the plain gray color is shown
        // instead.
        val placeHolder = IconFontDrawable(
            itemView.context,
            R.string.icon_fa_generic_image,
            R.dimen.ai_exercise_placeholder_icon_size,
            R.color.dark_gray_500,
            R.color.dark_gray_300
        )
        // Clips the loaded picture to the view's outline.
        picture.clipToOutline = true
        AfPicasso.getPicasso(itemView.context)
            .load(exerciseItem.imageUrl)
            .placeholder(R.color.dark_gray_300)
            .error(placeHolder)
            .into(picture)
        name.text = exerciseItem.name
        // The when has no else branch, so every option type must map to its own label here.
        exerciseOption.text = itemView.context.getString(when (exerciseItem.optionType) {
            AiExerciseOptionType.PROGRESSION -> R.string.ai_workout_exercise_type_progression
            AiExerciseOptionType.PRESCRIBED -> R.string.ai_workout_exercise_type_prescribed
            AiExerciseOptionType.REGRESSION -> R.string.ai_workout_exercise_type_regression
        })
        equipment.text = exerciseItem.tags.equipmentNames()

        // The listener is set again on each bind. Because it reads the position at tap time, a
        // recycled row reports its current index.
        itemView.setOnClickListener { onItemClicked(this, it) }
    }
}
