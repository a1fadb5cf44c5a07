/*
 * Loads the staff assigned to the signed-in user from StaffAvailabilityRepo and passes the chosen
 * one on to the schedule screen. The LcePresenter base drives loading through createObservable.
 * Choosing a staff member hands the view a copy of the injected process model with selectedStaff
 * set, and does nothing when no view is attached.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.ClubStaff
import com.quanebex.app.domain.StaffAvailabilityRepo
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import io.reactivex.Observable

class SelectStaffPresenter(
    private val userSession: UserSession,
    private val staffAvailabilityRepo: StaffAvailabilityRepo,
    private val staffScheduleProcessModel: StaffScheduleProcessModel
) : LcePresenter<List<ClubStaff>, SelectStaffPresenter.View>(true) {

    interface View : LceView<List<ClubStaff>> {
        fun showStaffSchedule(staffScheduleProcessModel: StaffScheduleProcessModel)
    }

    /**
     * Null content, meaning nothing has loaded yet, counts as empty just like an empty list.
     */
    override val isContentEmpty get() = content?.isEmpty() ?: true

    fun refresh() {
        loadContent(refreshing = true)
    }

    fun onStaffSelected(staff: ClubStaff) {
        view?.showStaffSchedule(staffScheduleProcessModel.copy(selectedStaff = staff))
    }

    override fun createObservable(pullToRefresh: Boolean): Observable<List<ClubStaff>> {
        // A normal load accepts cached staff, while a pull-to-refresh load skips the cache with
        // CACHED_NEVER.
        val cachePolicy = if (!pullToRefresh) CachePolicy.CACHED_PREFERRED else CachePolicy.CACHED_NEVER
        return staffAvailabilityRepo.getAssignedStaffForUser(userSession.userId.toString(), cachePolicy).toObservable()
    }
}
