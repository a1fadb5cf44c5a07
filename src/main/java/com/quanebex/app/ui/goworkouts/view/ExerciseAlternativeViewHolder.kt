/*
 * Shows one exercise option as a list row. bind loads the option's exercise image and fills the
 * name, option type and equipment text. A tap reports the row's adapter position to the callback
 * given at construction, and the adapter maps that position back to an option. ButterKnife binds
 * the four views when the holder is created, before any bind call.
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
import com.quanebex.app.domain.ExerciseOption
import com.quanebex.app.ui.goworkouts.joinEquipmentNames
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.IconFontDrawable

class ExerciseAlternativeViewHolder(itemView: View, private val itemClickAction: (Int) -> Unit) :
    ExerciseAlternativeItemViewHolderBase(itemView), DividerItemDecoration.DividerHolder {

    @BindView(R.id.picture)
    lateinit var picture: ImageView
    @BindView(R.id.name)
    lateinit var name: TextView
    @BindView(R.id.exercise_option)
    lateinit var exerciseOption: TextView
    @BindView(R.id.equipment)
    lateinit var equipment: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(exerciseItem: ExerciseOption) {
        val context = itemView.context
        // An option without an exercise cannot be shown, so bind stops with
        // IllegalArgumentException.
        val exercise = exerciseItem.exercise
            ?: throw IllegalArgumentException("Exercise can't be null inside ExerciseItemViewHolder")

        val placeholder = IconFontDrawable(
            context, R.string.font_icon_trampoline,
            R.dimen.image_placeholder_size,
            R.color.globalMidDark, R.color.image_placeholder_background
        )
        // Clips the loaded image to the view's outline, as given by its background or outline
        // provider.
        picture.clipToOutline = true
        // The plain colour fills the view while the image loads; the icon drawable is used only if
        // the load fails.
        AfPicasso.getPicasso(context)
            .load(exercise.imageUrl)
            .placeholder(R.color.image_placeholder_background)
            .error(placeholder)
            .into(picture)

        name.text = exercise.name
        exerciseOption.text = exerciseItem.optionType.name
        equipment.text = exercise.tags.joinEquipmentNames()
    }

    /**
     * This row reports no divider and a zero inset to the divider decoration.
     */
    override val isDivided: Boolean
        get() = false

    override val dividerInset: Int
        get() = 0

    @OnClick
    fun onItemClick() {
        // adapterPosition is NO_POSITION while the row is being removed or before layout, so such
        // a tap is dropped rather than passing an invalid index on.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction(adapterPosition)
        }
    }
}
