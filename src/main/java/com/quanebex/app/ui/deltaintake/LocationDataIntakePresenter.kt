/*
 * Remembers which workout location the member picked, restores it from the intake cache keyed by
 * user id, and routes the flow on each new choice. The first attach reads the cache, and later
 * attaches replay the value kept in memory. setLocation updates both memory and the cache before
 * choosing the next screen.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.Equipment
import com.quanebex.app.domain.Location
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.DO_NOTHING

class LocationDataIntakePresenter(
    private val userSession: UserSession,
    private val deltaIntakeRepo: DeltaIntakeRepo
) : MvpPresenter<LocationDataIntakePresenter.View>() {

    interface View : MvpView {
        fun navigateToNextScreen()
        fun navigateToEquipmentIntake()
        fun showLocation(location: Location)
    }

    private var currentLocation: Location? = null

    private fun loadSavedLocation() {
        // Only a non-null cached value replaces currentLocation, so an empty cache keeps whatever
        // was already set.
        deltaIntakeRepo.getLocationDataFromCache(userSession.userId.toString()).value?.let {
            currentLocation = it
        }
        currentLocation?.let { view?.showLocation(it) }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        if (isFirstAttach()) {
            loadSavedLocation()
        } else {
            currentLocation?.let { view.showLocation(it) }
        }
    }

    fun setLocation(workoutLocation: Location) {
        // This is sent before currentLocation changes so the view flips the previously chosen row.
        currentLocation.let { if (it != null) view?.showLocation(it) }
        currentLocation = workoutLocation
        deltaIntakeRepo.putLocationDataToCache(userSession.userId.toString(), workoutLocation)

        when(workoutLocation) {
            Location.ANYTIME_FITNESS -> {
                // Picking ANYTIME_FITNESS replaces the cached equipment with a new Equipment that
                // carries the user's weight units, before the equipment step opens.
                val equipment = Equipment(weightUnits = userSession.getUnits().weightUnits)
                deltaIntakeRepo.putEquipmentToCache(userSession.userId.toString(), equipment)

                view?.navigateToEquipmentIntake()
            }
            // Other Location values are still cached but trigger no navigation.
            Location.ELSEWHERE -> view?.navigateToNextScreen()
            else -> DO_NOTHING
        }
    }
}
