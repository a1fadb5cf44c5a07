/*
 * Backs a picker where the user chooses a country and then one of its states. Attaching a view
 * shows any cached states and calls loadCountries. That method filters the list, may preselect the
 * start country, and then calls loadStates for the selection; onCountrySelected also reloads
 * states. Both requests share one ActionCounter, which is started on subscribe and stopped in
 * doFinally, so the view's progress display follows them. States, countries and the selection are
 * kept in fields, so a reattached view sees the last states before the reload.
 */
package com.quanebex.app.ui.club

import com.quanebex.app.domain.Country
import com.quanebex.app.domain.CountryRepo
import com.quanebex.app.domain.State
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.countryCodes
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

class SelectCountryStatePresenter(
        private val countryRepo: CountryRepo,
        startCountryAbbreviation: String?
): MvpPresenter<SelectCountryStatePresenter.View>() {
    interface View: MvpView {
        fun showStates(states: List<State>)
        fun showError(error: ServiceError)
        fun hideProgress()
        fun showProgress()
        fun showCountries(countries: List<Country>, selectedCountry: Country?)
    }

    /**
     * This can be reassigned before loadCountries runs. It is compared case-sensitively with
     * country abbreviations, unlike the country code filter.
     */
    var startCountryAbbreviation: String? = startCountryAbbreviation
    private var selectedCountry: Country? = null
    private val serialActionCounter = ActionCounter({ view?.showProgress() }, {view?.hideProgress()})

    private var states: List<State> = listOf()
    private var countries: List<Country> = listOf()

    fun getSelectedCountry() : Country? {
        return selectedCountry
    }

    fun loadCountries() {
        countryRepo.countries()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { serialActionCounter.actionStarted() }
                .doFinally { serialActionCounter.actionStopped() }
                .subscribe ({ countries ->

                    // countries whose abbreviation is among the country codes are left out
                    val filteredCountries = mutableListOf<Country>()
                    // Matching ignores case, so a code ab removes a country with abbreviation AB;
                    // a country with a null abbreviation never matches and is kept.
                    countries.forEach {country ->
                        val countryCodeMatch = countryCodes.find { abbr ->
                            abbr.uppercase(Locale.ROOT) == country.abbreviation?.uppercase(
                                Locale.ROOT
                            )
                        }
                        if(countryCodeMatch == null) filteredCountries.add(country)
                    }

                    setCountries(filteredCountries)
                    // preselect the start country if no country is selected yet
                    val countryAbbr = startCountryAbbreviation
                    // An existing selection wins, so a reload after reattach keeps the user's
                    // choice instead of resetting to the start country.
                    if(countryAbbr.isNullOrBlank() || selectedCountry != null) {
                        // do nothing
                    }
                    else {
                        // This yields null when no remaining country has exactly that
                        // abbreviation, including when the filter removed it.
                        setSelectedCountry(filteredCountries.find { it.abbreviation == countryAbbr})
                    }
                    view?.showCountries(filteredCountries, getSelectedCountry())
                    // The states request subscribes inside this callback, before doFinally stops
                    // the countries action, so the two actions overlap on the counter. With no
                    // selection, the abbreviation passed is null.
                    loadStates(selectedCountry?.abbreviation)
                }, {
                    view?.showError(ServiceError(ServiceError.Type.Saving, it))
                })

    }

    fun loadStates(stateCountryAbbreviation: String?) {
        countryRepo.states(stateCountryAbbreviation)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { serialActionCounter.actionStarted() }
                .doFinally { serialActionCounter.actionStopped() }
                .subscribe ({ states ->
                    setStates(states)
                    view?.showStates(states)
                }, {
                    view?.showError(ServiceError(ServiceError.Type.Saving, it))
                })
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        serialActionCounter.dispatchListener()

        view.showStates(states)

        loadCountries()
    }

    fun onCountrySelected(country: Country) {
        selectedCountry = country
        // load states for selected country
        if(country.abbreviation != null) {
            loadStates(selectedCountry?.abbreviation)
        } else {
            // A country without an abbreviation gets an empty state list locally rather than a
            // request made with null.
            states = listOf()
            view?.showStates(states)
        }
    }

    fun setCountries(countries: List<Country>) {
        this.countries = countries
    }

    fun setSelectedCountry(country: Country?) {
        selectedCountry = country
    }

    fun setStates(states: List<State>) {
        this.states = states
    }
}
