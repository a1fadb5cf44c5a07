/*
 * Shows LogEntry items in a RecyclerView, one item_log row each, with the formatted time, the
 * message, a color swatch chosen by priority and an error marker. setLogs swaps in the whole list
 * and redraws every row. Clicks and long clicks pass the row's adapter position to the callbacks
 * given at construction.
 */
package com.quanebex.app.ui.developer

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.vi.datasdk.R
import com.quanebex.app.log.model.LogEntry
import com.quanebex.app.widget.DividerItemDecoration

import org.joda.time.format.DateTimeFormatter

class LogsAdapter(
  context: Context,
  private val formatter: DateTimeFormatter,
  private val thumbColors: IntArray,
  private val onItemClick: (Int) -> Unit,
  private val onItemLongClick: (Int) -> Unit)
  : RecyclerView.Adapter<LogsAdapter.ViewHolder>() {

  private val inflater: LayoutInflater = LayoutInflater.from(context)
  /**
   * setLogs replaces this with the caller's list reference.
   */
  private var logs: List<LogEntry> = arrayListOf()

  fun getItem(position: Int): LogEntry = logs[position]

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val log = logs[position]
    holder.title!!.text = formatter.print(log.at)
    holder.message!!.text = log.message
    // Priority indexes thumbColors directly, so priority 3 reads thumbColors[3]; every priority
    // needs an entry.
    holder.thumbnail!!.setBackgroundColor(thumbColors[log.priority])
    // The marker shows only when the entry has a non-empty error.
    holder.attach!!.visibility = if (TextUtils.isEmpty(log.error)) View.GONE else View.VISIBLE
  }

  override fun getItemCount(): Int {
    return logs.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val root = inflater.inflate(R.layout.item_log, parent, false)
    return ViewHolder(root)
  }

  fun setLogs(logs: List<LogEntry>) {
    this.logs = logs
    notifyDataSetChanged()
  }

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DividerItemDecoration.DividerHolder {

    @BindView(R.id.title) var title: TextView? = null
    @BindView(R.id.message) var message: TextView? = null
    @BindView(R.id.thumbnail) var thumbnail: View? = null
    @BindView(R.id.attach) var attach: View? = null

    init {
      ButterKnife.bind(this, itemView)
      // The position is read at click time, so the callback gets the row's current position.
      itemView.setOnClickListener { onItemClick.invoke(adapterPosition) }
      itemView.setOnLongClickListener { onItemLongClick.invoke(adapterPosition); true }
    }

    override val dividerInset: Int
      get() = 0
  }
}
