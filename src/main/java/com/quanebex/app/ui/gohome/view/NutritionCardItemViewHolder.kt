/*
 * Holds a nutrition card in the user activity list, with views bound by ButterKnife and stored tap
 * and result callbacks. It reports a top spacing to SpaceItemDecoration through topSpacing. bind
 * receives the card and the card before it.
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

internal class NutritionCardItemViewHolder constructor(
        itemView: View,
        itemClickAction: ((Int) -> Unit)?,
        resultChangedAction: ((Int, HistoryContent.State) -> Unit)?
) : UserActivityCardItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    @BindView(R.id.elevationView)
    lateinit var elevationView: View
    @BindView(R.id.result_icon_view)
    lateinit var resultIconView: IconFontView
    @BindView(R.id.positiveButton)
    lateinit var positiveButton: Button
    @BindView(R.id.negativeButton)
    lateinit var negativeButton: Button
    @BindView(R.id.nutritionGoal)
    lateinit var nutritionGoal: TextView

    private var itemTopMargin: Int = 0
    /**
     * Read from resources once at construction, in pixels.
     */
    private val defaultMargin: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.space_refresh_1_defaults)
    private val clickAction: ((Int) -> Unit)? = itemClickAction
    private val resultChangedAction: ((Int, HistoryContent.State) -> Unit)? = resultChangedAction

    /**
     * Runs after the property initializers above it, which use only itemView and constructor
     * arguments and none of the lateinit views.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * SpaceItemDecoration places this spacing above the card; the value is itemTopMargin.
     */
    override val topSpacing: Int
        get() = itemTopMargin

    override fun bind(item: UserActivityCardItem, previousItem: UserActivityCardItem?) {
        val historyItem = item.contentItem
    }
}
