/*
 * Shows one exercise row in a RecyclerView list. bind fills in the name, the comma-joined tag
 * names and the image loaded through AfPicasso, hides the reps view, and marks the row whose
 * exercise equals the selected one. The neighbouring items passed to bind decide whether the
 * connector lines above and below the state circle show, and how far the divider under the row is
 * inset. Clicks go back to the adapter as a position through the constructor callback.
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
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.widget.CheckableView
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.IconFontDrawable

class LegacyExerciseItemViewHolder(itemView: View, private val itemClickAction: (position: Int) -> Unit) :
    LegacyExerciseItemViewHolderBase(itemView), DividerItemDecoration.DividerHolder {
    @BindView(R.id.name)
    lateinit var name: TextView

    @BindView(R.id.body_part)
    lateinit var bodyPart: TextView

    @BindView(R.id.reps)
    lateinit var reps: TextView

    @BindView(R.id.picture)
    lateinit var picture: ImageView

    @BindView(R.id.state_circle_indicator)
    lateinit var stateCircleIndicator: CheckableView

    @BindView(R.id.next_state_line_indicator)
    lateinit var nextStateLineIndicator: View

    @BindView(R.id.prev_state_line_indicator)
    lateinit var prevStateLineIndicator: View

    @BindView(R.id.icon)
    lateinit var icon: View

    /**
     * Reset on every bind. It stays true until the first bind, so the inset starts out at the
     * name's left edge.
     */
    private var hasDivider: Boolean = true

    init {
        // Fills the @BindView fields and attaches onItemClick to the root view. bind reads those
        // fields, so this has to run in the constructor.
        ButterKnife.bind(this, itemView)
    }

    @Suppress("unused")
    @OnClick
    fun onItemClick() {
        // adapterPosition is NO_POSITION while the row is being removed or is not yet laid out.
        // Passing that value on would make the adapter look up an invalid index.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        itemClickAction(adapterPosition)
    }

    /**
     * Lines the divider up with the name text, or uses 0 when the next item is a header.
     */
    override val dividerInset: Int get() = if (hasDivider) name.left else 0

    override fun bind(
        exerciseItem: LegacyExerciseItem,
        selectedExercise: Exercise?,
        nextExerciseItem: LegacyExerciseItem?,
        prevExerciseItem: LegacyExerciseItem?
    ) {
        val context = itemView.context
        // Only exercise items reach this holder, so an item without an exercise fails here
        // straight away.
        val exercise = exerciseItem.exercise ?: throw IllegalArgumentException("Exercise can't be null inside ExerciseItemViewHolder")

        // Each connector line shows only when that neighbour holds an exercise. A header or the
        // end of the list hides it, so the first exercise after a header shows no upper line.
        val shouldShowNext = nextExerciseItem?.exercise != null
        nextStateLineIndicator.visibility = if(shouldShowNext) View.VISIBLE else View.GONE
        val shouldShowPrev = prevExerciseItem?.exercise != null
        prevStateLineIndicator.visibility = if(shouldShowPrev) View.VISIBLE else View.GONE

        // 1. Loading the Exercise Image
        val placeHolderDrawable = IconFontDrawable(
            context,
            R.string.icon_trainers,
            R.dimen.abc_text_size_headline_material,
            R.color.grey3,
            R.color.placeholder_bg
        )
        // This is recomputed on every bind because holders are reused. A row followed by a header
        // gets an inset of 0.
        hasDivider = nextExerciseItem?.headerId == null
        // Clips the loaded image to the view's outline.
        picture.clipToOutline = true
        AfPicasso.getPicasso(context)
            .load(exercise.imageUrl)
            .placeholder(R.color.placeholder_bg)
            .error(placeHolderDrawable)
            .into(picture)

        // 2. Exercise Name
        name.text = exercise.name

        // 3. Body Part Tags
        bodyPart.text = exercise.tags.joinToString { it.name }

        // 4. Exercise Sets
        reps.visibility = View.GONE
        // Compared with equals, so when the selection is null no row shows the icon.
        icon.visibility = if (exercise == selectedExercise) View.VISIBLE else View.GONE
    }
}
