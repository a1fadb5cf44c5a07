/*
 * Shared holder type, so the adapter can bind any heart rate device row through one abstract bind
 * call.
 */
package com.quanebex.app.bluetoothlegatt.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.quanebex.app.bluetoothlegatt.AfaHeartRateDevice

abstract class HeartRateDeviceViewHolderBase(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: AfaHeartRateDevice)
}
