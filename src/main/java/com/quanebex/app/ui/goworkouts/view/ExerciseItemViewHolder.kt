/*
 * Shows one prescribed exercise as a list row. bind takes the exercise out of the item's content
 * and loads its image. It then fills in the name, an instruction line built from sets and target,
 * and the equipment text. A tap reports the adapter position to the callback passed in, and the
 * adapter turns that position back into an item. ButterKnife binds the views when the holder is
 * created.
 */
package com.quanebex.app.ui.goworkouts.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.domain.Exercise
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.IconFontDrawable
import com.quanebex.app.ui.goworkouts.formatTargetConfig
import com.quanebex.app.ui.goworkouts.joinEquipmentNames
import com.quanebex.app.utils.AfPicasso

class ExerciseItemViewHolder(itemView: View, private val itemClickAction: (Int) -> Unit) :
    ExerciseItemViewHolderBase(itemView), DividerItemDecoration.DividerHolder {

    @BindView(R.id.picture)
    lateinit var picture: ImageView
    @BindView(R.id.name)
    lateinit var name: TextView
    @BindView(R.id.instructions)
    lateinit var instructions: TextView
    @BindView(R.id.equipment)
    lateinit var equipment: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(
        exerciseItem: ExerciseItem,
        selectedExercise: Exercise?,
        prevExerciseItem: ExerciseItem?
    ) {
        val context = itemView.context
        // Only items whose content holds a prescribed option with an exercise can be bound here.
        // Header items go to HeaderItemViewHolder, and anything else fails with
        // IllegalArgumentException.
        val exercise = exerciseItem.exerciseContent
            ?.prescribedExerciseOption?.exercise
            ?: throw IllegalArgumentException("Exercise can't be null inside ExerciseItemViewHolder")

        val placeholder = IconFontDrawable(
            context, R.string.font_icon_trampoline,
            R.dimen.image_placeholder_size,
            R.color.globalMidDark, R.color.image_placeholder_background
        )
        picture.clipToOutline = true
        // The colour placeholder shows while loading; the icon drawable is used only if the image
        // fails to load.
        AfPicasso.getPicasso(context)
            .load(exercise.imageUrl)
            .placeholder(R.color.image_placeholder_background)
            .error(placeholder)
            .into(picture)

        name.text = exercise.name
        // A single set is shown unless the content asks for more than one
        val sets = exerciseItem.exerciseContent?.sets?.takeIf { it > 1 } ?: 1
        // The same count picks the plural form and fills its placeholder, so sets 3 selects the
        // form for 3 and inserts 3.
        var instructionText: String = context.resources.getQuantityString(R.plurals.exercise_sets, sets, sets)
        // When a target config exists, formatTargetConfig is given the sets text and its result is
        // shown; without one, the sets text is shown alone.
        instructions.text = exerciseItem.exerciseContent?.targetConfig?.let { it.formatTargetConfig(instructionText, context) } ?: instructionText
        equipment.text = exercise.tags.joinEquipmentNames()
    }

    override val isDivided: Boolean
        get() = false

    override val dividerInset: Int
        get() = 0

    @OnClick
    fun onItemClick() {
        // NO_POSITION occurs while the row is removed or not yet laid out, so such a tap is
        // ignored.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction(adapterPosition)
        }
    }
}
