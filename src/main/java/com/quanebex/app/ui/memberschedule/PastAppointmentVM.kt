/*
 * Pairs past appointment list items with the selected month, so they reach the view as one value.
 */
package com.quanebex.app.ui.memberschedule

import com.quanebex.app.ui.memberschedule.view.AppointmentChunkItem
import org.joda.time.DateTime

data class PastAppointmentVM(val appointments: List<AppointmentChunkItem>, val selectedMonth: DateTime)
