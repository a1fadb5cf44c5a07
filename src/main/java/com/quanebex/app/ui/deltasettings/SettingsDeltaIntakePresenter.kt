/*
 * Loads the user's latest measurements and intake preferences, keeps an editable SettingsVM copy
 * of them, and writes the edits back when the user saves. A successful fetchData stores the merged
 * result in currentSettings and in a snapshot, savedSettings. Each render method compares the two
 * to decide whether Save is enabled. User actions and four repo change streams (equipment,
 * experience, goal, units cache) replace currentSettings with a modified copy and re-render only
 * the affected section. Stream subscriptions live in one CompositeDisposable that onPause clears
 * and onAttachView rebuilds. A save sends four updates in sequence, then clears the repo cache and
 * closes the screen.
 */
package com.quanebex.app.ui.deltasettings

import com.quanebex.app.api.models.UnitType
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.Dumbbells
import com.quanebex.app.domain.Equipment
import com.quanebex.app.domain.EquipmentType
import com.quanebex.app.domain.Kettlebell
import com.quanebex.app.domain.Location
import com.quanebex.app.domain.Measurements
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.domain.MedicineBall
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.UserUnitsRepo
import com.quanebex.app.domain.WorkoutDays
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.deltasettings.dialog.SettingsDialogModel
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime
import org.joda.time.LocalDate

class SettingsDeltaIntakePresenter(
    private val userSession: UserSession,
    private val deltaIntakeRepo: DeltaIntakeRepo,
    private val measurementsRepo: MeasurementsRepo,
    private val unitsRepo: UserUnitsRepo,
    private val userRepo: UserRepo,
    private val loginManager: LoginManager
) : MvpPresenter<SettingsDeltaIntakePresenter.View>() {
    /**
     * Every call to these methods goes through the nullable view, so an update made while no view
     * is attached is dropped rather than queued.
     */
    interface View : MvpView {
        fun showScreen(screenVM: ScreenVM)
        fun showProgress(show: Boolean)

        fun showSettings(viewModel: SettingsVM)
        fun showDialog(settingsDialogModel: SettingsDialogModel)

        fun showEquipmentDialog(equipmentType: EquipmentType, weightUnits: UnitType)
        fun showNoWorkoutDaysError()

        fun showProfile(viewModel: SettingsVM)
        fun showDeltaState(viewModel: SettingsVM)
        fun setSaveEnabled(enable: Boolean)

        fun showWorkoutDays(viewModel: SettingsVM)
        fun closeScreen()
    }

    /**
     * Stays null until the first successful fetchData. onAttachView uses that null to decide
     * whether to load again.
     */
    private var savedSettings: SettingsVM? = null
    /**
     * Both the initial load and the save report start and stop to this counter, which drives the
     * progress indicator through showProgress.
     */
    private val actionCounter = ActionCounter({ showProgress(true) }, { showProgress(false) })
    private val disposables = CompositeDisposable()

    /**
     * Seeded only with the session user's birth date and units at construction. Preferences,
     * weight and height arrive later from fetchData, so edits that guard on userPrefs do nothing
     * before then.
     */
    private var currentSettings = SettingsVM(
        userSession.requireUser().birthDate,
        userSession.getUnits()
    )

    private var screenVm = ScreenVM()

    fun fetchData() {
        // A missing latest measurement falls back to height 0.0 and weight 0.0, so the zip still
        // emits. Both sources are read with CACHED_NEVER.
        val loaders = Singles.zip(
            measurementsRepo.getLatest(userSession.requireUser(), CachePolicy.CACHED_NEVER)
                .toSingle(Measurements(height = 0.0, weight = 0.0)),
            deltaIntakeRepo.getIntakePreferences(userSession, CachePolicy.CACHED_NEVER)
        ).observeOn(AndroidSchedulers.mainThread())
        // On error only screenVm changes. savedSettings stays null, so an attach after a pause
        // tries the load again.
        disposables.add(loaders.actionCounter(actionCounter).subscribeBy(
            { error ->
                screenVm = screenVm.copy(error = error)
                renderScreen()
            },
            { pair ->
                currentSettings = currentSettings.copy(
                    userPrefs = pair.second,
                    weightInKg = pair.first.weight ?: 0.0,
                    heightInMeters = pair.first.height ?: 0.0
                )
                screenVm = screenVm.copy(error = null)
                // The snapshot is taken after the merge, so right after loading the two are equal
                // and Save is disabled.
                savedSettings = currentSettings.copy()
                refreshAll()
            }
        ))
    }

    fun setBirthDate(birthDate: LocalDate) {
        currentSettings = currentSettings.copy(birthDate = birthDate)
        renderProfile()
    }

    fun toggleWorkoutDay(days: WorkoutDays) {
        // The day is removed if present and added otherwise, and the result is rebuilt as a sorted
        // set. For example, toggling WED in {MON, WED} leaves {MON}, while toggling FRI yields all
        // three in sorted order.
        currentSettings.userPrefs?.let { prefs ->
            currentSettings = currentSettings.copy(
                userPrefs = prefs.copy(
                    workoutDays = (prefs.workoutDays
                        .takeIf { it.contains(days) }
                        ?.minus(days)
                        ?: prefs.workoutDays.plus(days)).toSortedSet()
                )
            )
            renderWorkoutDays()
        }
    }

    fun showExperienceDialog() {
        // The dialog opens only once preferences with an experience level have loaded.
        currentSettings.userPrefs?.experience?.let { experience ->
            view?.showDialog(
                SettingsDialogModel(
                    experience.experienceLevelToResId(),
                    SettingsDialogModel.Type.EXPERIENCE
                )
            )
        }
    }

    fun setCheckedPreference(isChecked: Boolean) {
        // If userPrefs is null it stays null. No section is re-rendered here; only the Save state
        // is recalculated.
        currentSettings = currentSettings.copy(
            userPrefs = currentSettings.userPrefs?.copy(enablePlanGeneration = isChecked)
        )
        updateSaveEnabled()
    }

    fun showGoalDialog() {
        currentSettings.userPrefs?.goal?.let { goal ->
            view?.showDialog(SettingsDialogModel(goal.goalToResId(), SettingsDialogModel.Type.GOAL))
        }
    }

    fun setHeightInMeters(heightInMeters: Double) {
        currentSettings = currentSettings.copy(heightInMeters = heightInMeters)
        renderProfile()
    }

    fun showMeasurementsUnitsDialog() {
        // The dialog is preselected from isMetric: METRIC when true, US otherwise.
        view?.showDialog(
            SettingsDialogModel(
                if (currentSettings.isMetric) {
                    UnitTypes.METRIC.resId
                } else {
                    UnitTypes.US.resId
                },
                SettingsDialogModel.Type.MEASUREMENTS_UNITS
            )
        )
    }

    // Subscribes and loads on the first attach; later attaches restore cleared subscriptions, reload
    // if no load has completed, and re-render the current state.
    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Subscriptions are set up again after a pause cleared them; the network load repeats only
        // while no snapshot exists.
        if (isFirstAttach()) {
            subscribeToSettingsChanges()
            fetchData()
        } else {
            // A size of 0 means onPause cleared the subscriptions since the last attach.
            if (disposables.size() == 0) {
                subscribeToSettingsChanges()
                if (savedSettings == null) fetchData()
            }
            refreshAll()
        }
    }

    fun setWeightInKg(weightInKg: Double) {
        currentSettings = currentSettings.copy(weightInKg = weightInKg)
        renderProfile()
    }

    fun saveUserPreferences() {
        currentSettings.userPrefs?.let { prefs ->
            val updateDays = prefs.workoutDays
            // An empty workout-day set shows an error and sends no requests.
            if (updateDays.isNotEmpty()) {
                val updates = mutableListOf<Completable>()

                val vm = currentSettings
                // Built from the session user with the edited height and birth date.
                // applyUserUpdate later copies the server's reply back into the session.
                val user = User.Builder(userSession.requireUser())
                    .setHeight(vm.heightInMeters)
                    .setBirthDate(vm.birthDate)
                    .build()
                val measurements = Measurements(
                    currentSettings.heightInMeters,
                    currentSettings.weightInKg,
                    DateTime.now()
                )

                updates += measurementsRepo.update(userSession.requireUser(), measurements)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { }
                    .observeOn(Schedulers.io())
                    .ignoreElement()

                updates += userRepo.updatePersonalInfo(user)
                    .doOnSuccess { updatedUser ->
                        applyUserUpdate(updatedUser)
                    }
                    .ignoreElement()

                // On success the saved units go to both the login manager and the session, on the
                // main thread.
                updates += unitsRepo.update(userSession.requireUser(), currentSettings.preferredUnits)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { units ->
                        loginManager.setUnits(units)
                        userSession.setUnits(units)
                    }
                    .observeOn(Schedulers.io())
                    .ignoreElement()

                updates += deltaIntakeRepo.saveIntakePreferences(userSession.userId, prefs)
                    .observeOn(AndroidSchedulers.mainThread())

                // concat subscribes to each update only after the previous one completes. The
                // first error stops the remaining updates and reaches the error handler, while the
                // updates already finished stay applied. This subscription is not added to
                // disposables, so onPause does not cancel a save in progress.
                Completable
                    .concat(updates)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { actionCounter.actionStarted() }
                    .doFinally { actionCounter.actionStopped() }
                    .subscribe(::finishSave) { error ->
                        screenVm = screenVm.copy(error = error)
                        renderScreen()
                    }
            } else {
                view?.showNoWorkoutDaysError()
            }
        }
    }

    // Switches the equipment weights to the new units and caches the updated equipment.
    fun changeWeightUnits(newWeightUnits: UnitType) {
        currentSettings = currentSettings.copy(
            userPrefs = currentSettings.userPrefs?.copy(
                equipment = currentSettings.userPrefs?.equipment?.copy(
                    weightUnits = newWeightUnits,
                    dumbbells = Dumbbells(newWeightUnits),
                    kettlebell = Kettlebell(newWeightUnits),
                    medicineBall = MedicineBall(newWeightUnits)
                )
            )
        )
        currentSettings.userPrefs.let {
            // The equipment is cached under the user id as a string, and only when preferences
            // with equipment exist.
            currentSettings.userPrefs?.equipment?.let {
                deltaIntakeRepo.putEquipmentToCache(userSession.userId.toString(), it)
            }
        }
    }

    fun showProgress(show: Boolean) {
        view?.showProgress(show)
    }

    /**
     * Each stream delivers a data pair whose second element carries the new value. Every handler
     * runs on the main thread and re-renders the section it touches.
     */
    fun subscribeToSettingsChanges() {
        disposables.add(deltaIntakeRepo.equipmentChanges.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { newEquipment ->
                currentSettings = currentSettings.copy(
                    userPrefs = currentSettings.userPrefs?.copy(equipment = newEquipment.data?.second)
                )
                renderSettings()
            }))

        disposables.add(deltaIntakeRepo.experienceLevelsChanges.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { experience ->
                experience.data?.let { pair ->
                    pair.second?.let { data ->
                        currentSettings = currentSettings.copy(userPrefs = currentSettings.userPrefs?.copy(experience = data))
                        renderProfile()
                    }
                }
            }))

        disposables.add(deltaIntakeRepo.goalChanges.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { goal ->
                goal.data?.let { pair ->
                    pair.second?.let { data ->
                        currentSettings = currentSettings.copy(userPrefs = currentSettings.userPrefs?.copy(goal = data))
                        renderProfile()
                    }
                }
            }))

        disposables.add(deltaIntakeRepo.unitsCacheChanges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { units ->
                units.data?.let { dataPair ->
                    dataPair.second?.let { unit ->
                        if (unit.weightUnits != currentSettings.preferredUnits.weightUnits) changeWeightUnits(unit.weightUnits)
                        currentSettings = currentSettings.copy(preferredUnits = unit)
                        renderProfile()
                    }
                }
            }))
    }

    /**
     * Plain equipment flags are flipped in place. Weighted kinds open a dialog instead, and the
     * user's choice comes back through equipmentChanges.
     */
    fun toggleEquipment(type: EquipmentType) {
        currentSettings.userPrefs?.equipment?.let { equipment ->
            val updatedEquipment: Equipment = when (type) {
                EquipmentType.FOAM_ROLLER -> equipment.copy(foamRoller = !equipment.foamRoller)
                EquipmentType.SUSPENSION -> equipment.copy(suspension = !equipment.suspension)
                EquipmentType.STABILITY_BALL -> equipment.copy(stabilityBall = !equipment.stabilityBall)
                EquipmentType.BODYWEIGHT -> equipment.copy(yourBodyweight = !equipment.yourBodyweight)
                EquipmentType.BENCH_OR_BOX -> equipment.copy(benchOrBox = !equipment.benchOrBox)
                EquipmentType.DUMBBELLS,
                EquipmentType.KETTLEBELL,
                EquipmentType.MEDICINE_BALL,
                EquipmentType.RESISTANCE_BANDS -> {
                    view?.showEquipmentDialog(type, currentSettings.preferredUnits.weightUnits)
                    // Returns from toggleEquipment, so neither currentSettings nor the rendered
                    // settings change here.
                    return
                }
            }
            currentSettings = currentSettings.copy(
                userPrefs = currentSettings.userPrefs?.copy(equipment = updatedEquipment)
            )
            renderSettings()
        }
    }

    fun setEquipmentContainerVisible(shouldShowEquipmentContainer: Boolean) {
        // Showing the equipment container maps to ELSEWHERE and hiding it to ANYTIME_FITNESS. The
        // delta state is rendered even when userPrefs is null.
        currentSettings.userPrefs?.let { preferences ->
            currentSettings = currentSettings.copy(
                userPrefs = preferences.copy(
                    location = if (shouldShowEquipmentContainer) {
                        Location.ELSEWHERE
                    } else {
                        Location.ANYTIME_FITNESS
                    }
                )
            )
        }
        renderDeltaState()
    }

    fun renderScreen() {
        view?.showScreen(screenVm)
    }

    /**
     * Renders every section, and each section call also recalculates whether Save is enabled.
     */
    fun refreshAll() {
        renderScreen()
        renderProfile()
        renderWorkoutDays()
        renderDeltaState()
        renderSettings()
    }

    private fun renderSettings() {
        updateSaveEnabled()
        view?.showSettings(currentSettings)
    }

    private fun renderDeltaState() {
        updateSaveEnabled()
        view?.showDeltaState(currentSettings)
    }

    private fun renderProfile() {
        updateSaveEnabled()
        view?.showProfile(currentSettings)
    }

    private fun renderWorkoutDays() {
        updateSaveEnabled()
        view?.showWorkoutDays(currentSettings)
    }

    private fun finishSave() {
        // The repo cache is cleared only after all four updates succeed, then the screen closes.
        deltaIntakeRepo.clearCacheRepo()
        view?.closeScreen()
    }

    private fun updateSaveEnabled() {
        // Before the first successful load, savedSettings is null, so any currentSettings differs
        // from it and Save is enabled. After loading, Save turns off again when the edits return
        // to the loaded values.
        view?.setSaveEnabled(currentSettings != savedSettings)
    }

    override fun onPause() {
        // clear disposes the subscriptions but leaves the container reusable, so onAttachView can
        // add new ones to it.
        disposables.clear()
    }

    private fun applyUserUpdate(user: User) {
        // Copies the profile fields from the server's reply into the session user, replacing the
        // values held locally.
        userSession.updateUser {
            it.setFirstName(user.firstName)
                .setLastName(user.lastName)
                .setEmail(user.email)
                .setTimezone(user.timezone)
                .setHeight(user.height)
                .setBirthDate(user.birthDate)
                .setGender(user.gender)
        }
    }
}
