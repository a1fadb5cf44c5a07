/*
 * Hands a saved state to the layout manager, doing nothing without one.
 */
package com.quanebex.app.utils.ui.recycle

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.restoreLayoutManagerState(parcelable: Parcelable?) {
    layoutManager?.onRestoreInstanceState(parcelable)
}
