/*
 * Holds the views of a healthy-habit card: goal message, result icon, and positive and negative
 * buttons. It keeps an item-click callback and a result-changed callback that takes a position and
 * a HistoryContent.State. It reports a top spacing to SpaceItemDecoration. ButterKnife binds the
 * views at construction.
 */
package com.quanebex.app.ui.gohome.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.domain.HistoryContent
import com.quanebex.app.widget.IconFontView
import com.quanebex.app.widget.SpaceItemDecoration

internal class HealthyHabitCardItemViewHolder(
    itemView: View,
    itemClickAction: ((position: Int) -> Unit)?,
    resultChangedAction: ((position: Int, result: HistoryContent.State) -> Unit)?
) : UserActivityCardItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    @BindView(R.id.elevationView) lateinit var elevationView: View
    @BindView(R.id.goalMessage) lateinit var goalMessage: TextView
    @BindView(R.id.resultIconView) lateinit var resultIconView: IconFontView
    @BindView(R.id.positiveButton) lateinit var positiveButton: Button
    @BindView(R.id.negativeButton) lateinit var negativeButton: Button

    override val topSpacing: Int
        get() = spaceBefore

    private val clickAction: ((position: Int) -> Unit)? = itemClickAction
    /**
     * The callback receives the adapter position together with the chosen HistoryContent.State.
     */
    private val resultChangedAction: ((position: Int, result: HistoryContent.State) -> Unit)? = resultChangedAction
    private var spaceBefore = 0
    /**
     * The space_normal size is read once when the holder is created.
     */
    private val spacing = itemView.context.resources.getDimensionPixelSize(R.dimen.space_normal)

    /**
     * The lateinit view fields are unset until this runs, so any access to them must come after
     * construction.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: UserActivityCardItem, previousItem: UserActivityCardItem?) {
        item.contentItem?.historyContent
    }
}
