/*
 * Lists the measurement goal types a user can pick from, one row per type with an icon, a title
 * and a hint. The set of types is fixed at construction. It follows GoalType enum order, and types
 * flagged isSystem are included only when withSystemGoal is true. Rows keep their ViewHolder in
 * the view tag, so recycled rows skip the view lookups.
 */
package com.quanebex.app.ui.goalsandstats.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.utils.GoalUtils
import com.quanebex.app.widget.IconTextView
import com.vi.datasdk.R

class GoalTypeAdapter(context: Context, withSystemGoal: Boolean) : ArrayAdapter<MeasurementGoal.GoalType>(context, 0) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        addGoalTypes(withSystemGoal)
    }

    private fun addGoalTypes(withSystemGoal: Boolean) {
        // For example, with withSystemGoal false, every type whose isSystem is true is dropped and
        // the others are added in enum order.
        MeasurementGoal.GoalType.values()
                .filter { !it.isSystem || withSystemGoal }
                .forEach { add(it) }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val viewHolder: ViewHolder
        // A recycled row already carries its holder in the tag, so findViewById runs only when a
        // row is newly inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.item_goaltype_selector, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }

        val item = getItem(position)
        if (item != null) {
            viewHolder.titleView.setIconTextResources(GoalUtils.getMeasurementLabelRes(item), null, null, null)
            viewHolder.titleView.text = context.getString(item.getStringResourceId())
            viewHolder.hintView.text = context.getString(item.hintStringResourceId)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
        return view
    }


    private inner class ViewHolder internal constructor(view: View) {
        /**
         * The !! makes inflation fail at once if the layout lacks these ids.
         */
        internal val titleView: IconTextView = view.findViewById(R.id.title)!!
        internal val hintView: TextView = view.findViewById(R.id.hint)!!
    }
}
