/*
 * Loads a profile's measurements and units (and, for another user's profile, the user record) from
 * repositories, turns them into four view models, and pushes those to an attached view. It also
 * validates entered height and weight and writes edits back through the repositories. On first
 * attach, loadPersonalInfo fetches data; its success rebuilds the view models via loadViewModels
 * and shows them via updateView. Later edits come back from the view through refreshView or
 * reloadFromView, and saveUserAndGoal saves them. The view models, measurements and units are
 * shared mutable state. serialActionCounter brackets each load or save so the view's progress
 * indicator follows the work.
 */
package com.quanebex.app.ui.personalinfo

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.Units
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.Measurements
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.UserUnitsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.member.MoreFragment
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * The view models are built in init from the session's units and empty measurements, so every
 * lateinit field is assigned before a view can attach.
 */
class PersonalInfoPresenter(
    val loginManager: LoginManager,
    private val measurementsRepo: MeasurementsRepo,
    private val unitsRepo: UserUnitsRepo,
    private val userRepo: UserRepo,
    val personalInfoModel: PersonalInfoModel,
    val userSession: UserSession,
    private val analytics: Analytics,
    private val legacyModule: PersonalInfoLegacyModule
) : MvpPresenter<PersonalInfoPresenter.View>() {

    companion object

    interface View : MvpView {
        fun showPersonalInfo(personalInfoVM: PersonalInfoVM)
        fun showBasicInfo(basicInfoVM: BasicInfoVM, units: Units)
        fun createBasicInfoVM(units: Units): BasicInfoVM
        fun showPreferredUnits(unitsVM: PreferredUnitsVM)
        fun showBirthDate(date: LocalDate)
        fun getPreferredUnitsFromView(): PreferredUnitsVM
        fun showAppPreferences(appPreferencesVM: AppPreferencesVM)
        fun mergeAppPreferences(prevAppPreferencesVM: AppPreferencesVM): AppPreferencesVM
        fun setImageEditable(isImageEditable: Boolean)
        fun finishUpdate()
        fun showDeleteAccountConfirmation()
        fun showTempPhoto(tmpPhotoFile: File)
        fun showProgress()
        fun hideProgress()
        fun showSaveSuccess()
        fun showError(error: ServiceError)
        fun showPhotoChooser()
    }

    val profileUser: User
        get() = personalInfoModel.user

    /**
     * Wraps the view's show and hide progress callbacks; loads and saves call actionStarted and
     * actionStopped around their work, and a null view makes either callback a no-op.
     */
    val serialActionCounter = ActionCounter({ view?.showProgress() }, { view?.hideProgress() })
    /**
     * Holds the delete-account subscription; onPause clears it, which disposes it.
     */
    private val disposables = CompositeDisposable()
    lateinit var personalInfoVM: PersonalInfoVM
    lateinit var basicInfoVM: BasicInfoVM
    lateinit var appPreferencesVM: AppPreferencesVM
    lateinit var preferredUnitsVM: PreferredUnitsVM

    var measurements: Measurements = Measurements()

    /**
     * Declared before the init block, so it already holds the session's units when init calls
     * loadViewModels.
     */
    var units: Units = userSession.getUnits()

    init {
        loadViewModels()
    }

    fun isOtherUser(): Boolean = userSession.userId != profileUser.id

    /**
     * Stored null values count as 0.0, so an empty stored height with nothing entered is no
     * change. With a stored weight of 70.0 and 71.0 entered, this returns true.
     */
    private fun hasChangedMeasurements(): Boolean =
        (measurements.weight ?: 0.0) != basicInfoVM.weightInKilograms || (measurements.height ?: 0.0) != basicInfoVM.heightInMeters

    /**
     * With withCache false both repositories use CACHED_NEVER. The fetches run merged, so the
     * first failure ends the load and the error is stored in personalInfoVM instead of rebuilding
     * the view models.
     */
    private fun loadPersonalInfo(withCache: Boolean = true) {
        val measurementsCompletable =
            Completable.fromObservable(
                measurementsRepo.getLatest(profileUser, if (withCache) CachePolicy.CACHED_PREFERRED else CachePolicy.CACHED_NEVER)
                    .doOnEvent { measurements, _ ->
                        this.measurements = measurements ?: Measurements()
                    }
                    .toObservable()
            )

        val userCompletable =
            if (isOtherUser()) {
                userRepo.getUserWithClub(profileUser.id)
                    .doOnSuccess {
                        // Replaces the model's user, so profileUser and every view model built
                        // afterwards use the fetched record.
                        personalInfoModel.user = it
                    }.ignoreElement()
            } else {
                // Own profile: the session already supplies the user, so this source is null and
                // filterNotNull drops it.
                null
            }

        val unitsCompletable =
            Completable.fromObservable(
                unitsRepo.get(profileUser, if (withCache) CachePolicy.CACHED_PREFERRED else CachePolicy.CACHED_NEVER).doOnEvent { units, _ ->
                    this.units = units ?: Units.getDefault()
                }.toObservable()
            )

        val completables =
            arrayListOf(measurementsCompletable, userCompletable, unitsCompletable).filterNotNull().asIterable()
        Completable.merge(completables)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                serialActionCounter.actionStarted()
            }
            .doFinally {
                serialActionCounter.actionStopped()
            }
            .subscribe(
                {
                    // View models are rebuilt only after every source has finished, so they see
                    // the fetched measurements, user and units together.
                    loadViewModels()
                    this.updateView()
                },
                {
                    // Earlier view models stay as they were; only the error is set before
                    // redisplay.
                    personalInfoVM = personalInfoVM.copy(error = ErrorType.fromThrowable(it))
                    view?.showPersonalInfo(personalInfoVM)
                })
    }

    /**
     * Missing measurements become 0.0, which the validators read as nothing entered.
     */
    fun buildBasicInfo() {
        val user = this.profileUser
        basicInfoVM =
            BasicInfoVM(
                user.firstName,
                user.lastName,
                measurements.height ?: 0.0,
                measurements.weight ?: 0.0,
                user.gender,
                user.birthDate
            )
    }

    /**
     * A null email becomes an empty string. A null or blank timezone falls back to the device's
     * default zone id.
     */
    fun buildAppPreferences() {
        this.appPreferencesVM = with(profileUser) {
            AppPreferencesVM(
                email ?: "",
                if (timezone.isNullOrBlank()) TimeZone.getDefault().id else timezone!!
            )
        }
    }

    /**
     * The second flag is true when viewing someone else or a coach; the third is true only on
     * one's own coach profile.
     */
    fun buildPersonalInfo() {
        val user = this.profileUser
        personalInfoVM = PersonalInfoVM(
            user.hasActiveMembership(),
            isOtherUser() || user.isCoach,
            !isOtherUser() && user.isCoach,
            showDeleteAccount = user.isMember
        )
    }

    fun loadViewModels() {
        buildBasicInfo()
        buildPersonalInfo()
        buildAppPreferences()
        preferredUnitsVM = PreferredUnitsVM(units)
    }

    fun updateView() {
        view?.also {
            // The photo is editable only on one's own profile.
            it.setImageEditable(!isOtherUser())

            it.showPersonalInfo(personalInfoVM)
            it.showBasicInfo(basicInfoVM, preferredUnitsVM.units)
            it.showPreferredUnits(preferredUnitsVM)
            it.showAppPreferences(appPreferencesVM)
            it.finishUpdate()
        }
    }

    /**
     * Heights are in meters, and the accepted range 0.91..2.41 is inclusive. Nothing stored and
     * 0.0 entered gives OK; 1.75 gives OK; a stored 1.80 then 0.0 entered gives REQUIRED; 2.5 or
     * any negative value gives INVALID.
     */
    fun validateHeight(): ValidationResult {
        val measurements = this.measurements
        return when {
            // nothing entered and nothing stored yet
            (measurements.height == null || measurements.height == 0.0) && basicInfoVM.heightInMeters == 0.0 -> ValidationResult.OK
            basicInfoVM.heightInMeters in 0.91..2.41 -> ValidationResult.OK
            basicInfoVM.heightInMeters == 0.0 -> ValidationResult.REQUIRED
            else -> ValidationResult.INVALID
        }
    }

    /**
     * Any positive weight passes. A stored 70.0 then 0.0 entered gives REQUIRED, and a negative
     * entry gives INVALID.
     */
    fun validateWeight(): ValidationResult {
        val measurements = this.measurements
        return when {
            // nothing entered and nothing stored yet
            (measurements.weight == null || measurements.weight == 0.0) && basicInfoVM.weightInKilograms == 0.0 -> ValidationResult.OK
            basicInfoVM.weightInKilograms > 0.0 -> ValidationResult.OK
            basicInfoVM.weightInKilograms == 0.0 -> ValidationResult.REQUIRED
            else -> ValidationResult.INVALID
        }
    }

    fun unregisterLegacyModule() {
        legacyModule.bus.unregister(this)
    }

    fun showBirthDatePicker() {
        view?.also {
            // With no stored birth date the picker opens on yesterday.
            val birthDate = profileUser.birthDate ?: LocalDate().minusDays(1)
            it.showBirthDate(birthDate)
        }
    }

    fun onDeleteAccountClicked() {
        view?.showDeleteAccountConfirmation()
    }

    fun onDeleteAccountConfirmed() {
        // On success a Logout event goes out on the legacy bus; a failure is shown as a Saving
        // error.
        disposables.add(userRepo.deleteUser()
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(serialActionCounter)
            .subscribeBy(onError = {
                view?.showError(ServiceError(ServiceError.Type.Saving, it))
            },
                onComplete = {
                    legacyModule.bus.post(MoreFragment.AccountEvent.Logout)
                }))
    }

    fun onNewPhotoSelected(photoFile: File) {
        userRepo.savePhoto(profileUser.id, photoFile)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                serialActionCounter.actionStarted()
            }.doFinally {
                serialActionCounter.actionStopped()
            }
            .subscribeBy(onError = {
                view?.showError(ServiceError(ServiceError.Type.Saving, it))
            }, onComplete = {
                view?.showTempPhoto(photoFile)
                view?.setImageEditable(!isOtherUser())
            })
    }

    override fun onPause() {
        disposables.clear()
    }

    /**
     * Basic info is read using the units held before this call. Only then are the view's unit
     * choices taken, and the basic info is redisplayed in the new units.
     */
    fun reloadFromView() {
        view?.also {
            this.basicInfoVM = it.createBasicInfoVM(this.preferredUnitsVM.units)
            this.preferredUnitsVM = it.getPreferredUnitsFromView()
        }
        view?.showBasicInfo(basicInfoVM, preferredUnitsVM.units)
    }

    fun onPhotoClicked() {
        view?.showPhotoChooser()
    }

    fun setTimeZoneId(timeZoneId: String) {
        this.appPreferencesVM = appPreferencesVM.copy(timeZoneId = timeZoneId)
    }

    /**
     * Only one's own profile updates the session's copy of the user.
     */
    fun onUserUpdate(user: User) {
        if (!isOtherUser()) {
            userSession.updateUser { userBuilder ->
                userBuilder
                    .setFirstName(user.firstName)
                    .setLastName(user.lastName)
                    .setEmail(user.email)
                    .setTimezone(user.timezone)
                    .setHeight(user.height)
                    .setBirthDate(user.birthDate)
                    .setGender(user.gender)
            }
        }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        serialActionCounter.dispatchListener()
        // The first attach clears the refreshing flag, shows that state and starts a cached load.
        // Later attaches only re-push the view models already held.
        if (isFirstAttach()) {
            personalInfoVM = personalInfoVM.copy(isRefreshing = false)
            view.showPersonalInfo(personalInfoVM)
            loadPersonalInfo()
        } else {
            updateView()
        }
    }

    fun reloadFromNetwork() {
        // Clears any shown error, then reloads while bypassing the caches.
        personalInfoVM = personalInfoVM.copy(error = null)
        view?.showPersonalInfo(personalInfoVM)
        loadPersonalInfo(withCache = false)
    }

    fun registerLegacyModule() {
        legacyModule.bus.register(this)
    }

    fun refreshView() {
        updateViewState()
    }

    /**
     * Unlike reloadFromView, units are read first, and basic info is then built with those new
     * units.
     */
    private fun updateViewState() {
        view?.also {
            this.preferredUnitsVM = it.getPreferredUnitsFromView()
            this.basicInfoVM = it.createBasicInfoVM(preferredUnitsVM.units)
            this.appPreferencesVM = it.mergeAppPreferences(appPreferencesVM)
        }
    }

    /**
     * Builds the updated user from the current view models. The saves run in sequence as
     * measurements (only when changed), user, then units; concat stops at the first failure, so
     * later saves are skipped.
     */
    fun saveUserAndGoal() {
        val completables: ArrayList<Completable> = arrayListOf()
        val updatedUser = with(User.Builder(profileUser)) {
            val vm = basicInfoVM
            setFirstName(vm.firstName)
                    .setLastName(vm.lastName)
                    .setEmail(appPreferencesVM.email)
                    .setTimezone(appPreferencesVM.timeZoneId)
                    .setHeight(vm.heightInMeters)
                    .setBirthDate(vm.dateOfBirth)
                    .setGender(vm.gender)
                    .build()
        }

        if (hasChangedMeasurements()) {
            // The new reading is stamped with the current time.
            val newMeasurements = Measurements(basicInfoVM.heightInMeters, basicInfoVM.weightInKilograms, DateTime.now())

            // Each save switches to the main thread to update presenter or session state, then
            // back to the io scheduler before the next save in the sequence.
            val saveMeasurements = measurementsRepo.update(profileUser, newMeasurements)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    this.measurements = it ?: Measurements()
                }.observeOn(Schedulers.io())
                .ignoreElement()
            completables.add(saveMeasurements)
        }

        val saveUser = userRepo.updatePersonalInfo(updatedUser).doOnSuccess {
            // The saved user returned by the repository is what updates the session.
            onUserUpdate(it)
        }.ignoreElement()

        completables.add(saveUser)

        val saveUnits = unitsRepo.update(profileUser, preferredUnitsVM.units)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // The login manager and session take the saved units only when the profile is
                // one's own.
                if (!isOtherUser()) {
                    loginManager.setUnits(it)
                    userSession.setUnits(it)
                }
            }.observeOn(Schedulers.io())
            .ignoreElement()

        completables.add(saveUnits)

        Completable.concat(completables)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                serialActionCounter.actionStarted()
            }
            .doFinally {
                serialActionCounter.actionStopped()
            }.subscribe(
                {
                    view?.also {
                        it.showSaveSuccess()
                    }
                },
                { error ->
                    view?.also {
                        it.showError(ServiceError(ServiceError.Type.Reading, error))
                    }
                })
    }
}
