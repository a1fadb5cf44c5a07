/*
 * Turns a units spinner's selection into a MeasureUnitsType by its localized name and hands it to
 * a callback, which may get null when the selection isn't a String or doesn't match.
 */
package com.quanebex.app.ui.workouts.legacy

import android.widget.Spinner

import com.quanebex.app.api.models.MeasureUnitsType
import com.quanebex.app.utils.kotlin.setOnItemSelected

fun Spinner.bindUnitsSpinner(callback: (MeasureUnitsType?) -> Unit) {
    observeUnitsSelection(callback)
}

private fun Spinner.observeUnitsSelection(callback: (MeasureUnitsType?) -> Unit) {
    setOnItemSelected({ selection ->
        callback(MeasureUnitsType.fromLocalizedName(context, selection as? String))
    })
}
