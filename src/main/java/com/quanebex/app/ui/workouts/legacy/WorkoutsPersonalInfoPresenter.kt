/*
 * Collects height, weight, gender, birth date and units type from a view and saves them. The
 * presenter holds an InfoInputViewModel, seeded from the session user and the given Measurements.
 * It re-reads that model from the view before saving and on a units change, and renders it on
 * every attach. Saving builds a list of Completables (an optional measurements update, a
 * personal-info update and a units update) and runs them one after another on the io scheduler.
 * Loading is shown around the run, and the view gets either onSaveSuccess or a ServiceError.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.api.models.MeasureUnitsType
import com.quanebex.app.api.models.UnitType
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.api.models.getUnitsFor
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.Measurements
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.UserUnitsRepo
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.Exceptions
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.LocalDate

class WorkoutsPersonalInfoPresenter(
    val userSession: UserSession,
    val loginManager: LoginManager,
    private val userRepo: UserRepo,
    private val measurementsRepo: MeasurementsRepo,
    private val unitsRepo: UserUnitsRepo,
    private val userMeasurements: Measurements
) : MvpPresenter<WorkoutsPersonalInfoPresenter.View>() {

    /**
     * Built during construction, so createInputViewModel reads the session user and
     * userMeasurements as soon as the presenter is created.
     */
    private var inputViewModel = createInputViewModel()

    private val user: User
        get() = userSession.requireUser()

    private fun refreshInputViewModel() {
        // With no view attached, the held model is kept unchanged.
        view?.let { inputViewModel = it.getInputViewModelFromUI() }
    }

    fun showBirthDatePicker() {
        // Uses the stored user's birth date, not the one in the input model; with none, the picker
        // starts at yesterday.
        view?.showBirthDatePicker(user.birthDate ?: LocalDate().minusDays(1))
    }

    fun onContinueClicked() {
        refreshInputViewModel()
        // Carries both input values, stamped with the current time, whichever branch below sends
        // it.
        val nowLikeUserMeasurements = Measurements(inputViewModel.height, inputViewModel.weight, DateTime.now())
        val completables = mutableListOf<Completable>()
        // A single measurements update: a changed positive weight, otherwise a changed positive height
        if (userMeasurements.weight != nowLikeUserMeasurements.weight && (nowLikeUserMeasurements.weight ?: 0.0) > 0) {
            completables.add(measurementsRepo.update(user, nowLikeUserMeasurements).ignoreElement())
        } else if (userMeasurements.height != nowLikeUserMeasurements.height && (nowLikeUserMeasurements.height ?: 0.0) > 0) {
            completables.add(measurementsRepo.update(user, nowLikeUserMeasurements).ignoreElement())
        }
        val viewModel = inputViewModel
        // Applied twice: once to the current user to build the request, and again to the session
        // user only after the update succeeds. Weight is not part of this user update.
        val updatedUserFn: User.Builder.() -> User.Builder = {
            setGender(viewModel.gender)
                .setHeight(viewModel.height)
                .setBirthDate(viewModel.dateOfBirth)
        }
        val updatedUser = updatedUserFn(User.Builder(user)).build()
        completables.add(
            userRepo.updatePersonalInfo(updatedUser)
                .doOnSuccess { userSession.updateUser(updatedUserFn) }
                .ignoreElement()
        )
        // The success hook switches to the main thread to set the units on loginManager and
        // userSession, then returns to io for the rest of the chain.
        completables += unitsRepo
            .update(user, inputViewModel.measureUnitsType.getUnitsFor())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                loginManager.setUnits(it)
                userSession.setUnits(it)
            }
            .observeOn(Schedulers.io())
            .ignoreElement()

        // concat subscribes to each Completable only after the previous one completes, so the
        // order is measurements, personal info, then units. The first error stops the chain.
        // doFinally hides loading after success, error or disposal.
        Completable.concat(completables)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doFinally { view?.hideLoading() }
            .subscribe(
                { view?.onSaveSuccess() },
                { view?.showError(ServiceError(ServiceError.Type.Reading, it)) }
            )
    }

    fun onUnitsTypeSelected(measureUnitsType: MeasureUnitsType?) {
        // Null is treated as a programming error; the !! below relies on this check.
        Exceptions.crashIf(measureUnitsType == null, "selected unitsType can't be null here")
        view?.let {
            // The view is read with the units type held before this selection; only the copy takes
            // the new type, and the result is rendered back.
            val inputViewModelFromUi = it.getInputViewModelFromUI(inputViewModel.measureUnitsType)
            inputViewModel =
                inputViewModelFromUi.copy(measureUnitsType = measureUnitsType!!)
            it.renderInputViewModel(inputViewModel)
        }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Rendering the held model means a re-attached view shows the in-progress input rather
        // than the stored values.
        view.hideLoading()
        view.renderInputViewModel(inputViewModel)
    }

    fun resetInputViewModel() {
        // Re-reads the model from the view, like refreshInputViewModel; it does not rebuild it
        // from the stored user.
        refreshInputViewModel()
    }

    fun createInputViewModel(): InfoInputViewModel {
        val user = user
        val enteredUnitsType: MeasureUnitsType =
            if (userSession.getUnits().weightUnits != UnitType.POUNDS) MeasureUnitsType.METRIC
            else MeasureUnitsType.US

        return InfoInputViewModel(
            enteredUnitsType,
            userMeasurements.height ?: 0.0,
            userMeasurements.weight ?: 0.0,
            user.gender,
            user.birthDate
        )
    }

    interface View : MvpView {
        fun renderInputViewModel(inputViewModel: InfoInputViewModel)
        fun showBirthDatePicker(birthDate: LocalDate)
        fun showError(serviceError: ServiceError)
        /**
         * Only onUnitsTypeSelected passes a type; the other callers use the default null.
         */
        fun getInputViewModelFromUI(measureUnits: MeasureUnitsType? = null): InfoInputViewModel
        fun hideLoading()
        fun showLoading()
        fun onSaveSuccess()
    }
}
