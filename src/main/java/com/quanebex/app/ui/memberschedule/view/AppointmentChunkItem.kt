/*
 * One list row, either an appointment or a header with null data.
 */
package com.quanebex.app.ui.memberschedule.view

import com.quanebex.app.domain.Appointment
import org.joda.time.DateTime

class AppointmentChunkItem(
    val data: Appointment?,
    val headerDate: DateTime?
){
    fun isHeader() = data == null
}
