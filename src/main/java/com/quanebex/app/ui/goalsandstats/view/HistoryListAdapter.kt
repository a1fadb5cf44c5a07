/*
 * Shows a goal's history records in a RecyclerView, with one row per record holding its date and
 * value. Rows whose value reaches the goal, as judged by MeasurementGoal.isGoalReached, are bold
 * and drawn in the primary color. Other rows use normal style and the layout's own text color.
 * Records start empty and are replaced as a whole through setRecords, which refreshes every row.
 */
package com.quanebex.app.ui.goalsandstats.view

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.MeasurementGoalHistoryRecord
import com.quanebex.app.utils.UnitFormatter
import com.vi.datasdk.R
import net.danlew.android.joda.DateUtils

internal class HistoryListAdapter(private val context: Context,
                                  private val measurementGoal: MeasurementGoal,
                                  private val unitFormatter: UnitFormatter) : RecyclerView.Adapter<HistoryListAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var records: List<MeasurementGoalHistoryRecord>
    /**
     * Stays 0 until the first bind copies the date view's default color from the layout. This lets
     * highlighted rows be restored to the normal color when they are recycled.
     */
    private var defaultTextColor: Int = 0

    private var highlightColor: Int

    init {
        this.records = emptyList()
        this.highlightColor = ContextCompat.getColor(context, R.color.primary)
    }

    class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.date_text_view)
        internal lateinit var dateTextView: TextView
        @BindView(R.id.value_text_view)
        internal lateinit var valueTextView: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The color is read from a bound holder because the layout's color is only known once a
        // row exists.
        if (defaultTextColor == 0) {
            defaultTextColor = holder.dateTextView.textColors.defaultColor
        }

        val record = records[position]

        // Style and color are set on both text views at every bind, since a recycled holder may
        // still carry the highlight from an earlier record.
        val isGoalReached = measurementGoal.isGoalReached(record.value)
        val fontStyle = if (isGoalReached) Typeface.BOLD else Typeface.NORMAL
        val color = if (isGoalReached) highlightColor else defaultTextColor

        // FORMAT_SHOW_DATE formats the record date as a date using the context's locale.
        holder.dateTextView.text = DateUtils.formatDateTime(context, record.recordDate, DateUtils.FORMAT_SHOW_DATE)
        holder.dateTextView.setTypeface(null, fontStyle)
        holder.dateTextView.setTextColor(color)

        holder.valueTextView.text = measurementGoal.formatValueWithUnit(record.value, unitFormatter, UnitFormatter.UnitLength.NO_UNITS)
        holder.valueTextView.setTypeface(null, fontStyle)
        holder.valueTextView.setTextColor(color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_measurement_history_record, parent, false)
        return ViewHolder(view)
    }

    /**
     * Null is treated as an empty list. notifyDataSetChanged rebinds all rows because no diff is
     * computed.
     */
    fun setRecords(records: List<MeasurementGoalHistoryRecord>?) {
        this.records = records ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return records.size
    }
}
