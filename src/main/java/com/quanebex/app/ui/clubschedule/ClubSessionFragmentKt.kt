/*
 * Derives booking flags for a SessionVM. The three warnings exclude one another: no-inventory
 * needs none left, the other two need some, and no-trainer needs late-to-book false. canBookFromUI
 * also requires booking support, a bookable session, a non-attending user and no warning.
 */
package com.quanebex.app.ui.clubschedule

internal val SessionVM.canBookFromUI
    get() = hasInventoriesLeft &&
            isBookingSupported &&
            clubSession.isBookable &&
            !isUserAttendee &&
            !showNoTrainerAssignedWarning &&
            !showLateToBookWarning &&
            !showHasNoInventoryWarning

val SessionVM.hasOperationResult
    get() = result != SessionVM.Result.NONE

val SessionVM.showHasNoInventoryWarning
    get() = !hasInventoriesLeft &&
            isBookingSupported &&
            clubSession.isBookable &&
            !isUserAttendee

val SessionVM.showLateToBookWarning
    get() = hasInventoriesLeft &&
            clubSession.isBookable &&
            !isUserAttendee &&
            clubSession.isLateToBook

val SessionVM.showNoTrainerAssignedWarning
    get() = hasInventoriesLeft &&
            clubSession.isBookable &&
            !isUserAttendee &&
            clubSession.assignedTo == null &&
            !showLateToBookWarning
