/*
 * Holds the workout-day selection for the intake step. It is seeded from the repo's cache on the
 * first attach and written back on every toggle. Each change pushes the continue state and the
 * full day map to the view.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.WorkoutDays
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import java.util.SortedMap

class DaysDataIntakePresenter(
    private val userSession: UserSession,
    private val deltaIntakeRepo: DeltaIntakeRepo
) : MvpPresenter<DaysDataIntakePresenter.View>() {

    interface View : MvpView {
        fun setContinueEnabled(enable: Boolean)
        fun navigateToNext()
        fun showSelectedDays(selectedDays: SortedMap<WorkoutDays, Boolean>)
    }

    /**
     * Sorted by WorkoutDays order, so the view receives days in enum order.
     */
    private var selectedDays: SortedMap<WorkoutDays, Boolean> = sortedMapOf()

    private fun loadDays() {
        WorkoutDays.values().forEach {
            selectedDays[it] = false
        }
        // Cached days override the all-false defaults; a null cache value leaves every day
        // unselected.
        deltaIntakeRepo.getDaysDataFromCache(userSession.userId.toString()).value?.forEach {
            selectedDays[it] = true
        }
        updateView()
    }

    private fun updateView() {
        // Continue is enabled only while some day is true.
        view?.setContinueEnabled(selectedDays.containsValue(true))
        view?.showSelectedDays(selectedDays)
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Later attaches only redraw the kept map and do not read the cache again.
        if (isFirstAttach()) {
            loadDays()
        } else {
            updateView()
        }
    }

    fun onNextClicked() {
        view?.navigateToNext()
    }

    fun toggleDay(day: WorkoutDays) {
        // A day that has no entry yet is stored as null
        @Suppress("UNCHECKED_CAST")
        (selectedDays as MutableMap<WorkoutDays, Boolean?>)[day] = selectedDays[day]?.not()
        // Stores only the days that are true, as a sorted set keyed by user id.
        deltaIntakeRepo.putDaysDataToCache(
            userSession.userId.toString(),
            selectedDays.filter { it.value }.keys.toSortedSet()
        )
        updateView()
    }
}
