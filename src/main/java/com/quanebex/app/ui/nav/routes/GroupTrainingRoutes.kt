/*
 * Routes the group, small-group and personal training booking flows by handing a model to
 * navManager through withArgs and then either placing a fragment in R.id.container or showing it
 * as a dialog. routeBySupportedSessions is the entry point. It filters the SessionType values by
 * the user's feature settings, then lists them, goes straight to the only supported type through
 * routeSessionType, or explains that none are available. Each staff-schedule screen takes what was
 * picked on the screen before it (staff, durations, availability), packed into its own model.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.Availability
import com.quanebex.app.domain.ClubSession
import com.quanebex.app.domain.ClubStaff
import com.quanebex.app.domain.GymEmployee
import com.quanebex.app.domain.InventoryDurationTotals
import com.quanebex.app.domain.SessionType
import com.quanebex.app.domain.isSupported
import com.quanebex.app.ui.clubschedule.ClubScheduleFragment
import com.quanebex.app.ui.clubschedule.ClubScheduleModel
import com.quanebex.app.ui.clubschedule.ClubSessionFragment
import com.quanebex.app.ui.clubschedule.ClubSessionModel
import com.quanebex.app.ui.nav.NavManager
import com.quanebex.app.ui.selecttraining.SelectTrainingFragment
import com.quanebex.app.ui.selecttraining.SelectTrainingModel
import com.quanebex.app.ui.selecttraining.SelectTrainingWebManagerFragment
import com.quanebex.app.ui.staffschedule.SelectDurationFragment
import com.quanebex.app.ui.staffschedule.SelectDurationModel
import com.quanebex.app.ui.staffschedule.SelectStaffFragment
import com.quanebex.app.ui.staffschedule.StaffAvailabilityFragment
import com.quanebex.app.ui.staffschedule.StaffAvailabilityModel
import com.quanebex.app.ui.staffschedule.StaffScheduleFragment
import com.quanebex.app.ui.staffschedule.StaffScheduleModel
import com.quanebex.app.ui.staffschedule.StaffScheduleProcessFragment
import com.quanebex.app.ui.staffschedule.StaffScheduleProcessModel
import com.quanebex.app.widget.MessageDialogFragment
import com.vi.datasdk.R

class GroupTrainingRoutes(private val navManager: NavManager) {

    /**
     * Takes the whole process model as its argument, while the other staff-schedule routes build a
     * fresh model from single values.
     */
    fun showSelectStaff(staffScheduleProcessModel: StaffScheduleProcessModel) {
        navManager.withArgs(staffScheduleProcessModel)
            .startFragment(R.id.container, SelectStaffFragment())
    }

    /**
     * Unlike the other staff-schedule screens, this one uses showDialog with default animations
     * instead of being placed in R.id.container.
     */
    fun showStaffAvailability(availability: Availability, selectedDuration: Int) {
        navManager.withArgs(StaffAvailabilityModel(availability, selectedDuration))
            .setDefaultAnimations()
            .showDialog(StaffAvailabilityFragment())
    }

    /**
     * Staff and duration totals are packed into one SelectDurationModel, so the fragment receives
     * both as a single argument.
     */
    fun showSelectDuration(staff: ClubStaff, totals: List<InventoryDurationTotals>) {
        navManager.withArgs(SelectDurationModel(staff, totals))
            .startFragment(R.id.container, SelectDurationFragment())
    }

    fun showClubSchedule(type: ClubScheduleModel.Type) {
        navManager.withArgs(ClubScheduleModel(type)).startFragment(R.id.container, ClubScheduleFragment())
    }

    /**
     * Example: if two of the three types pass isSupported, the selection list shows those two. If
     * only PERSONAL_TRAINING passes, the list is skipped and routeSessionType opens the staff
     * schedule process directly. If none pass, the no-sessions dialog is shown instead.
     */
    fun routeBySupportedSessions(userSession: UserSession) {
        val supportedSessions = SessionType.values().filter {
            it.isSupported(userSession.settings.features)
        }
        if (supportedSessions.size > 1) {
            showSelectTraining(supportedSessions)
        } else if (supportedSessions.size == 1) {
            routeSessionType(supportedSessions.first())
        } else if (supportedSessions.isEmpty()) {
            showNoSessionsDialog()
        }
    }

    fun showSelectTraining(types: List<SessionType>) {
        navManager.withArgs(SelectTrainingModel(types)).startFragment(R.id.container, SelectTrainingFragment())
    }

    fun showSelectTrainingWeb() {
        navManager.showDialog(SelectTrainingWebManagerFragment())
    }

    /**
     * Uses navManager's getContext() and getManager(true) through the with block.
     */
    private fun showNoSessionsDialog() {
        with(navManager) {
            MessageDialogFragment.Builder(getContext())
                .setTitleRes(R.string.no_hs_sessions_for_month_title_1)
                .setMessageRes(R.string.no_hs_sessions_for_month_body_1)
                .setPositiveButtonRes(R.string.button_1)
                .show(getManager(true), null)
        }
    }

    /**
     * Like showStaffAvailability, the session detail is shown as a dialog with default animations
     * rather than in R.id.container.
     */
    fun showClubSession(session: ClubSession) {
        navManager.withArgs(ClubSessionModel(session))
            .setDefaultAnimations()
            .showDialog(ClubSessionFragment())
    }

    /**
     * Both group kinds share the club schedule screen and differ only by the
     * ClubScheduleModel.Type passed, while personal training opens the staff schedule process with
     * its default model.
     */
    fun routeSessionType(type: SessionType) {
        when(type) {
            SessionType.GROUP_TRAINING -> showClubSchedule(ClubScheduleModel.Type.TEAM_WORKOUTS)
            SessionType.SMALL_GROUP_TRAINING -> showClubSchedule(ClubScheduleModel.Type.SMALL_GROUP)
            SessionType.PERSONAL_TRAINING -> showStaffScheduleProcess()
        }
    }

    /**
     * routeSessionType relies on the default, which builds an empty StaffScheduleProcessModel. The
     * second showDialog argument is false, in the position where MainNavigationRoutes passes its
     * inChildManager flag.
     */
    fun showStaffScheduleProcess(
        staffScheduleProcessModel: StaffScheduleProcessModel = StaffScheduleProcessModel()
    ) {
        navManager.withArgs(staffScheduleProcessModel)
            .showDialog(StaffScheduleProcessFragment(), false)
    }

    /**
     * selectDuration may be null and is passed into StaffScheduleModel as is.
     */
    fun showStaffSchedule(staff: GymEmployee, selectDuration: Int?) {
        navManager.withArgs(StaffScheduleModel(staff, selectDuration))
            .startFragment(R.id.container, StaffScheduleFragment())
    }

}
