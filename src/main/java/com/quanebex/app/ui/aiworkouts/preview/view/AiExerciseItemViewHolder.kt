/*
 * Binds one exercise row from the first content of its sets. It loads the exercise picture and
 * fills in the equipment, the name with its side label, and the instructions. Taps are passed to
 * the adapter-supplied callback as the bound position.
 */
package com.quanebex.app.ui.aiworkouts.preview.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quanebex.app.R
import com.quanebex.app.ui.aiworkouts.describeContent
import com.quanebex.app.ui.aiworkouts.sideLabel
import com.quanebex.app.ui.aiworkouts.equipmentNames
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.IconFontDrawable

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

class AiExerciseItemViewHolder(
    itemView: View,
    private val itemClickAction: (Int) -> Unit,
    private val formatter: UnitFormatter,
) : AiExerciseItemViewHolderBase(itemView), DividerItemDecoration.DividerHolder {

    @BindView(R.id.equipment)
    lateinit var equipment: TextView

    @BindView(R.id.instructions)
    lateinit var instructions: TextView

    @BindView(R.id.name)
    lateinit var name: TextView

    @BindView(R.id.picture)
    lateinit var picture: ImageView

    init {
        ButterKnife.bind(this, itemView)
    }

    @OnClick
    fun onItemClick() {
        // Ignores taps while the holder has no adapter position, such as during removal, so the
        // callback never receives NO_POSITION.
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction.invoke(bindingAdapterPosition)
        }
    }

    override fun bind(exerciseItem: AiExerciseItem, prevExerciseItem: AiExerciseItem?) {
        with(itemView.context) {
            // Built on every bind and used only as the error image; while loading, the placeholder
            // is a plain color.
            val placeholderDrawable = IconFontDrawable(
                this,
                R.string.af_ion_ios_barbell_outline,
                R.dimen.aft_issue_icon_size,
                R.color.dar_ic_exercise_placeholder,
                R.color.dar_placeholder_background
            )

            // Only the first content is shown; its active exercise supplies the picture, the tags
            // and the name.
            exerciseItem.exerciseSets?.firstOrNull()?.let { firstContent ->
                val exercise = firstContent.exerciseOptions.activeExercise

                // Clips the image to the view's outline so the picture follows the view's shape.
                picture.clipToOutline = true
                AfPicasso.getPicasso(this)
                    .load(exercise.imageUrl)
                    .placeholder(R.color.dar_placeholder_background)
                    .error(placeholderDrawable)
                    .into(picture)
                equipment.text = exercise.tags.equipmentNames()
                name.text = String.format(
                    itemView.context.getString(R.string.workout_name_with_sides),
                    exercise.name,
                    firstContent.sideLabel(itemView.context)
                )
                // Instructions come from the shared describeContent helper, which uses the
                // injected unit formatter.
                instructions.text = firstContent.describeContent(itemView.resources, formatter)
            }
        }
    }

    override val isDivided: Boolean
        get() = false
    override val dividerInset: Int
        get() = 0
}
