/*
 * Drives a club map screen: on every view attach it loads state names for a country, and it
 * fetches clubs either around a map location or within a state. The current query lives in
 * navigationItem. The selection methods set it and fetchClubsForNavigation reads it, so
 * refreshClubs repeats whichever query was chosen last. State loading goes through one
 * ActionCounter tied to the view's progress display, and club fetches go through another tied to
 * its loading indicator. Results are observed on the Android main thread before they reach the
 * view.
 */
package com.quanebex.app.ui.club

import com.quanebex.app.api.models.Club
import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.domain.CountryRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.prospects.NavigationItem
import com.quanebex.app.prospects.NavigationLocationItem
import com.quanebex.app.prospects.NavigationStateItem
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.google.android.gms.maps.model.LatLng
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/**
 * countryAbbreviation picks the country whose states are requested on each attach; a null value is
 * passed on to CountryRepo.states as it is.
 */
class ClubMapPresenter(
    private val countryRepo: CountryRepo,
    private val clubRepo: ClubRepo,
    private var countryAbbreviation: String?
): MvpPresenter<ClubMapPresenter.View>() {

    interface View: MvpView {
        fun showProgress()
        fun hideProgress()
        fun showLoadingIndicator()
        fun hideLoadingIndicator()
        fun showStateNames(stateNames: List<String>)
        fun showClubs(clubs: List<Club>, type: ClubsUpdateType)
        fun showError(error: ServiceError)
    }

    /**
     * This is the last query chosen; while it is null, fetchClubsForNavigation and refreshClubs do
     * nothing.
     */
    private var navigationItem: NavigationItem? = null
    private val serialActionCounter = ActionCounter({ view?.showProgress() }, {view?.hideProgress()})
    private val parallelActionCounter = ActionCounter({ view?.showLoadingIndicator() }, {view?.hideLoadingIndicator()})

    private var stateNames: List<String> = listOf()

    private fun fetchClubsForNavigation(){
        when(val navItem = navigationItem) {
            is NavigationLocationItem -> fetchClubsByLocation(navItem.location)
            is NavigationStateItem -> fetchClubsByState(navItem.state)
            else -> DO_NOTHING()
        }
    }

    private fun fetchClubsByLocation(location: LatLng) {
        // Failures reach the view as a ServiceError of type Saving, the same wrapping every
        // request in this class uses.
        clubRepo.getClubsByLocation(latLng = location)
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(parallelActionCounter)
            .subscribeBy(
                onError = {
                    view?.showError(ServiceError(ServiceError.Type.Saving, it))
                },
                onSuccess = {clubs ->
                    view?.showClubs(clubs, ClubsUpdateType.LOCATION)
                }
            )
    }

    private fun fetchClubsByState(state: String) {
        clubRepo.getClubsByState(state)
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(parallelActionCounter)
            .subscribeBy(
                onError = {
                    view?.showError(ServiceError(ServiceError.Type.Saving, it))
                },
                onSuccess = {clubs ->
                    view?.showClubs(clubs, ClubsUpdateType.STATE)
                }
            )
    }

    private fun loadStates(stateCountryAbbreviation: String?) {
        countryRepo.states(stateCountryAbbreviation)
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(serialActionCounter)
            .map { states ->
                states.map { it.name }
            }.subscribe ({
               // The names are cached first, so a later attach can show them at once in
               // onAttachView before the fresh request finishes.
               setStateNames(it)
               view?.showStateNames(it)
            }, {
                view?.showError(ServiceError(ServiceError.Type.Saving, it))
            })
    }

    /**
     * A location only takes effect while no query is set or the current query is already a
     * location. With null it starts a location query; with a state item selected, map location
     * changes are ignored until onNavigationItemSelected switches the query.
     */
    fun onLocationSelected(location: LatLng) {
        (navigationItem ?: NavigationLocationItem(location)).let {
            if (it is NavigationLocationItem){
                navigationItem = NavigationLocationItem(location)
                fetchClubsForNavigation()
            }
        }
    }

    fun onNavigationItemSelected(item: NavigationItem){
        navigationItem = item
        fetchClubsForNavigation()
    }

    fun refreshClubs() {
        fetchClubsForNavigation()
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // This is called after super.onAttachView, since the counter's callbacks reach the view
        // only through the nullable view property.
        serialActionCounter.dispatchListener()
        // Names cached by an earlier load are shown immediately, or an empty list on first attach,
        // and are replaced when loadStates returns.
        view.showStateNames(stateNames)

        loadStates(countryAbbreviation)
    }

    fun setStateNames(stateNames: List<String>) {
        this.stateNames = stateNames
    }

    fun getStateNames(): List<String> = stateNames
}
