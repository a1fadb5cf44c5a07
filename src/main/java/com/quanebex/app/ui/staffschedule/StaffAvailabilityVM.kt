/*
 * Holds the state of one availability screen and works out which actions and panels to show. Every
 * flag is derived from the availability, the optional appointment and inventory count, the booking
 * result, and the loading and error fields. The visibility values are computed once at
 * construction, so a copy() with changed fields gets fresh values.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.domain.Appointment
import com.quanebex.app.domain.Availability
import com.quanebex.app.domain.Inventory
import com.quanebex.app.utils.kotlin.isTrue

data class StaffAvailabilityVM(
        val availability: Availability, val appointment: Appointment? = null,
        val inventoriesLeft: Int? = null, val payInventory: Inventory? = null,
        val selectedDuration: Int, val warnings: List<AvailabilityWarningItem> = listOf(),
        val result: Result = Result.NONE, val error: Throwable? = null, val isLoading: Boolean = false) {

    enum class Result {
        BOOKED, CANCELED, CANCELED_WITH_CHARGE, NONE
    }

    val isResultVisible = hasResult() && !isLoading
    val isWarningsVisible = warnings.isNotEmpty() && !hasResult() && !isLoading && error == null
    val isCancelable = canUserCancel() && !hasResult()

    /**
     * Paying is offered for a late booking or a booking without inventory, but not while
     * cancelling is possible; for example, a bookable slot the user is not attending with
     * inventoriesLeft 0 makes canBookWithoutInventory true.
     */
    fun canPay() = (canBookLate() || canBookWithoutInventory()) && !canCancelAppointment() && !isLoading
    fun canCancelAppointment() = !availability.isStarted && canUserCancel() && !hasResult() && !isLoading
    /**
     * The three booking checks split on whether inventory is left and on isLateToBook, and only
     * this one tests isLoading itself.
     */
    fun canBook() = hasInventoriesLeft() && availability.isBookable && !availability.isCurrentUserAnAttendee && !availability.isLateToBook && !isLoading
    fun canBookWithoutInventory() = !hasInventoriesLeft() && availability.isBookable && !availability.isCurrentUserAnAttendee
    fun canBookLate() = hasInventoriesLeft() && availability.isBookable && !availability.isCurrentUserAnAttendee && availability.isLateToBook

    /**
     * A null inventory count is treated as zero.
     */
    private fun hasInventoriesLeft() = (inventoriesLeft ?: 0) > 0
    private fun hasResult() = result != Result.NONE
    private fun canUserCancel() = availability.isCurrentUserAnAttendee && !(appointment?.isCanceled.isTrue())
}
