/*
 * Shows one scanned heart rate device in a RecyclerView row, with its name, address and connection
 * state. Clicks become adapter positions passed to the optional action that the adapter provides.
 */
package com.quanebex.app.bluetoothlegatt.view

import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.quanebex.app.R
import com.quanebex.app.bluetoothlegatt.AfaHeartRateDevice
import com.quanebex.app.widget.DividerItemDecoration

class HeartRateDeviceViewHolder(
    itemView: View,
    private val itemClickAction: ((Int) -> Unit)?
) : HeartRateDeviceViewHolderBase(itemView), DividerItemDecoration.DividerHolder {
    /**
     * Tells DividerItemDecoration to draw a divider under every row, with no inset.
     */
    override val isDivided: Boolean = true
    override val dividerInset: Int = 0

    @BindView(R.id.name)
    lateinit var nameView: TextView

    @BindView(R.id.address)
    lateinit var addressView: TextView

    @BindView(R.id.progress)
    lateinit var connectionProgress: View

    @BindView(R.id.is_connected_icon)
    lateinit var isConnectedIconView: View

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: AfaHeartRateDevice) {
        // A null or blank name hides the view, so the row then shows only the address.
        nameView.isVisible = !item.name.isNullOrBlank()
        nameView.text = item.name
        addressView.text = item.address

        // The progress view and the connected icon are tied to different states, so at most one of
        // them is shown, and neither is shown in any other state.
        connectionProgress.isVisible =
            item.connectionState == AfaHeartRateDevice.ConnectionState.STATE_CONNECTING

        isConnectedIconView.isVisible =
            item.connectionState == AfaHeartRateDevice.ConnectionState.STATE_CONNECTED
    }

    /**
     * Having no view id, the listener attaches to the root view passed to ButterKnife.bind, so the
     * whole row is clickable.
     */
    @OnClick
    fun onClick() {
        // The position is NO_POSITION while the row is being removed or laid out again, and those
        // clicks are dropped.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
        }
    }
}
