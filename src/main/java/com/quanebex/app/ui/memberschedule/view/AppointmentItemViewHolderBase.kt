/*
 * Shared holder type, letting the adapter bind header and appointment rows alike.
 */
package com.quanebex.app.ui.memberschedule.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AppointmentItemViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
       abstract fun bind(item:AppointmentChunkItem, previousItem: AppointmentChunkItem?)
}
