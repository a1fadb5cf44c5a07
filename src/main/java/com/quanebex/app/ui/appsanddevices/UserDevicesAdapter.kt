/*
 * Binds a list of user devices to RecyclerView rows, each showing the device name and its last
 * sync time. The caller supplies a function that maps each device to that time. setDevices
 * replaces the whole list and redraws every row. Each ViewHolder binds its views through
 * ButterKnife and reports a zero divider inset to DividerItemDecoration.
 */
package com.quanebex.app.ui.appsanddevices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.IconTextView
import net.danlew.android.joda.DateUtils
import org.joda.time.DateTime

/**
 * dateSyncConverter runs on every bind, and a null result leaves the date text empty.
 */
class UserDevicesAdapter(private val context: Context, private val dateSyncConverter: (UserDevice) -> DateTime?) : RecyclerView.Adapter<UserDevicesAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts empty, so the count stays zero until setDevices is called.
     */
    private var devices = emptyList<UserDevice>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_user_device, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = devices.count()

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val device = devices[i]
        val lastSyncDateTime = dateSyncConverter(device)
        holder.nameTextView.text = device.name
        val lastSyncDateText = lastSyncDateTime?.let {
            // Shows both date and time with all fields abbreviated, formatted for the context's
            // locale.
            DateUtils.formatDateTime(context, it, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL)
        } ?: ""
        holder.dateTextView.text = lastSyncDateText
    }

    fun setDevices(devices: List<UserDevice>) {
        this.devices = devices
        // Rebinds every visible row, because no finer change information is tracked.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DividerItemDecoration.DividerHolder {
        @BindView(R.id.date_text_view)
        lateinit var dateTextView: TextView

        @BindView(R.id.name_text_view)
        lateinit var nameTextView: IconTextView

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * A zero inset tells DividerItemDecoration to draw dividers at full width for these rows.
         */
        override val dividerInset: Int
            get() = 0
    }
}
