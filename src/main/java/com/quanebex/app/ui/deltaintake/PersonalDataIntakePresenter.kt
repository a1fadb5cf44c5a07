/*
 * Holds a member's name, birth date, units, weight and height for an intake screen, seeding them
 * from the session user, then updating weight and height from the latest measurement and finally
 * from any cached personal data. Loading and error state live in a separate screen model that the
 * action counter and the fetch callbacks update and push to the view. Edits arrive either through
 * the update methods, which re-render at once, or by asking the view to reconcile its own fields.
 * savePersonalData writes the result to the cache keyed by user id and then closes the view.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.api.models.Units
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.domain.PersonalDataModel
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.UserUnitsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class PersonalDataIntakePresenter(
    private val userSession: UserSession,
    private val unitsRepo: UserUnitsRepo,
    private val userRepo: UserRepo,
    private val loginManager: LoginManager,
    private val measurementsRepo: MeasurementsRepo,
    private val deltaIntakeRepo: DeltaIntakeRepo,
) :
    MvpPresenter<PersonalDataIntakePresenter.View>() {

    /**
     * Weight and height are left to MemberDataVM's defaults until a measurement or a cached entry
     * supplies them.
     */
    private var memberData: MemberDataVM = userSession.requireUser().let { user ->
        MemberDataVM(
            firstName = user.firstName,
            lastName = user.lastName,
            birthDate = user.birthDate,
            preferredUnits = userSession.getUnits()
        )
    }

    /**
     * Each start or stop of a counted action flips isLoading and pushes the whole screen state to
     * the view.
     */
    private val loadingCounter = ActionCounter(
        startListener = { updateScreenState(true) },
        stopListener = { updateScreenState(false) }
    )

    private val disposables = CompositeDisposable()

    private var screenState = ScreenVM()

    interface View : MvpView {
        fun showMemberData(memberData: MemberDataVM)
        fun close()
        fun showScreenState(screenState: ScreenVM)

        // sync the view's data with the presenter's data
        fun reconcileMemberData(existsViewModel: MemberDataVM): MemberDataVM
    }

    private fun refreshFromCache() {
        // A cached entry replaces every field, so it wins over values just taken from the latest
        // measurement.
        val memberDataFromCache =
            deltaIntakeRepo.getPersonalDataFromCache(userSession.userId.toString())
                .value
        if (memberDataFromCache != null) {
            memberData = MemberDataVM(
                firstName = memberDataFromCache.firstName,
                lastName = memberDataFromCache.lastName,
                birthDate = memberDataFromCache.birthDate,
                preferredUnits = memberDataFromCache.preferredUnits,
                weightInKg = memberDataFromCache.weightInKg,
                heightInMeters = memberDataFromCache.heightInMeters
            )
        }
        getView()?.showMemberData(memberData)
    }

    private fun fetchData() {
        measurementsRepo.getLatest(userSession.requireUser(), CachePolicy.CACHED_NEVER)
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(loadingCounter)
            .doOnEvent {
                    measurement, t ->
                if (measurement == null) return@doOnEvent
                memberData  = memberData.copy(
                    weightInKg = measurement.weight ?: 0.0,
                    heightInMeters =  measurement.height ?: 0.0,
                )
                // A successful event clears an error left by an earlier fetch.
                screenState = screenState.copy(error = null)
            }
            .doOnError {
                screenState = screenState.copy(error = it)
            }
            .doFinally {
                // Runs after both success and error, so the view is rendered once the fetch ends,
                // with cached data taking precedence.
                refreshFromCache()
            }
            .subscribe()


    }

    private fun renderMemberData() {
        getView()?.showMemberData(memberData)
    }

    private fun updateScreenState(isLoading: Boolean) {
        screenState = screenState.copy(isLoading = isLoading)
        getView()?.showScreenState(screenState)
    }


    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Only the first attach starts a fetch; later attaches redraw the data already held.
        if (isFirstAttach()) {
            fetchData()
        } else {
            view.showMemberData(memberData)
        }
    }

    fun dismissView() {
        getView()?.close()
    }

    fun reload() {
        fetchData()
    }

    fun savePersonalData() {
        getView()?.let {
            // The view's edits are merged first, so the cached copy includes fields changed on
            // screen.
            memberData = it.reconcileMemberData(memberData)
        }
        memberData.let{
            deltaIntakeRepo.putPersonalDataToCache(userSession.userId.toString(),
                PersonalDataModel(firstName = it.firstName,
                    lastName = it.lastName,
                    birthDate = it.birthDate,
                    preferredUnits = it.preferredUnits,
                    weightInKg = it.weightInKg,
                    heightInMeters = it.heightInMeters))
        }
        dismissView()
    }

    fun syncFromView() {
        getView()?.let {
            memberData = it.reconcileMemberData(memberData)
        }
    }

    fun updateHeight(heightInMeters: Double){
        memberData = memberData.copy(heightInMeters = heightInMeters)
        renderMemberData()
    }

    fun updatePreferredUnits(preferredUnits: Units){
        // Skips the re-render when the units have not changed.
        if (preferredUnits == memberData.preferredUnits){
            return
        }
        memberData = memberData.copy(preferredUnits = preferredUnits)
        renderMemberData()
    }

    fun updateWeight(weightInKg: Double){
        memberData = memberData.copy(weightInKg = weightInKg)
        renderMemberData()
    }
}
