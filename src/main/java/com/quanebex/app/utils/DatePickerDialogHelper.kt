/*
 * Shows a date picker opened at a given day or today, optionally capped by a maximum date, and
 * reports the choice to the listener.
 */
package com.quanebex.app.utils

import android.content.Context
import org.joda.time.LocalDate

class DatePickerDialogHelper {

    companion object {
        fun show(
            openAt: LocalDate?,
            maxDate: Long?,
            callback: android.app.DatePickerDialog.OnDateSetListener,
            context: Context,
        ) {
            val date = openAt ?: LocalDate.now()
            val pickerDialog = DatePickerDialog(
                context,
                callback,
                date.year,
                date.monthOfYear - 1, // Month range is starting from 0 to 11
                date.dayOfMonth,
            )
            // Without maxDate no cap is set; otherwise the value is passed to the picker's
            // maxDate.
            maxDate?.let {
                pickerDialog.datePicker.maxDate = it
            }

            pickerDialog.show()
        }
    }
}
