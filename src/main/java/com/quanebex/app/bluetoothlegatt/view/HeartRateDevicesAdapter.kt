/*
 * Adapts a list of heart rate devices to RecyclerView rows, inflating one layout per row. An
 * optional device click listener is turned into the position-based callback that each holder
 * invokes.
 */
package com.quanebex.app.bluetoothlegatt.view

import android.view.LayoutInflater
import android.view.ViewGroup

import com.quanebex.app.R
import com.quanebex.app.bluetoothlegatt.AfaHeartRateDevice
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class HeartRateDevicesAdapter(
    private val clickListener: ((AfaHeartRateDevice) -> Unit)? = null
) : ListBackedRecycleAdapter<AfaHeartRateDevice, HeartRateDeviceViewHolderBase>() {

    override fun bindItem(
        holder: HeartRateDeviceViewHolderBase, position: Int, data: AfaHeartRateDevice
    ) {
        // Looks the item up again by position instead of using the data argument.
        holder.bind(getItem(position))
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HeartRateDeviceViewHolderBase {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_heart_rate_device_holder, parent, false)
        val itemClickAction: ((Int) -> Unit)? =
            clickListener?.let { listener -> { position: Int -> listener.invoke(getItem(position)) } }
        return HeartRateDeviceViewHolder(view, itemClickAction)
    }
}
