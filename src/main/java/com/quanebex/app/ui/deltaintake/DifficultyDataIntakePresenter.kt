/*
 * Holds a DifficultyVM and pushes it to the attached view, seeding the difficulty from the delta
 * intake cache on first attach and reshowing the in-memory model on later attaches. Choosing a
 * difficulty updates the model, redraws it and writes it back to the cache. Saving runs the
 * measurement, personal info, units and intake preference updates one after another. An
 * ActionCounter sets isLoading and the loading indicator around that chain, and on success the
 * cache is cleared and the view is told.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.Difficulty
import com.quanebex.app.domain.Measurements
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.UserUnitsRepo
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime

class DifficultyDataIntakePresenter(
    private val session: UserSession,
    private val deltaIntakeRepo: DeltaIntakeRepo,
    private val measurementsRepo: MeasurementsRepo,
    private val unitsRepo: UserUnitsRepo,
    private val userRepo: UserRepo,
    private val loginManager: LoginManager
) : MvpPresenter<DifficultyDataIntakePresenter.View>() {

    private var viewModel = DifficultyVM()

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Only the first attach reads the cache; later attaches reuse the model already held.
        if (isFirstAttach()) {
            loadDifficulty()
        } else {
            showDifficulty()
        }
    }

    /**
     * Both listeners update isLoading in the model before notifying the view. The save chain's
     * doOnSubscribe and doFinally hooks drive them.
     */
    private val actionCounter =
        ActionCounter(startListener = {
            viewModel = viewModel.copy(isLoading = true)
            showLoading()
            renderState(viewModel)
        }, stopListener = {
            viewModel = viewModel.copy(isLoading = false)
            hideLoading()
            renderState(viewModel)
        })

    private val disposables = CompositeDisposable()


    private fun loadDifficulty() {
        // With no cached value, the MEDIUM default from DifficultyVM stays in place and is still
        // shown.
        deltaIntakeRepo.getDifficultyDataFromCache(session.userId.toString()).value?.also {
            viewModel = viewModel.copy(difficulty = it)
        }
        showDifficulty()
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    private fun showLoading() {
        view?.showLoading()
    }

    private fun showDifficulty() {
        view?.showDifficulty(viewModel)
    }

    /**
     * The default argument renders the presenter's current model when no model is passed.
     */
    private fun renderState(viewModel: DifficultyVM = this.viewModel) {
        view?.renderState(viewModel)
    }


    fun updateUser(user: User) {
        // Copies the listed fields of the given user into the session user through its builder.
        session.updateUser { userBuilder ->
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


    /**
     * Returns without doing anything when no personal data is cached. Otherwise the four
     * completables below are passed together to Completable.concat.
     */
    fun saveUserPreferences() {
        val userId = session.userId
        val completables = mutableListOf<Completable>()
        val personalDataModel = deltaIntakeRepo.getPersonalDataFromCache(userId.toString()).value
            ?: return
        completables.apply {

            // Starts from the session user, then overrides name, height and birth date with the
            // cached personal data.
            val userNew = User.Builder(session.requireUser())
                .setFirstName(personalDataModel.firstName)
                .setLastName(personalDataModel.lastName)
                .setHeight(personalDataModel.heightInMeters)
                .setBirthDate(personalDataModel.birthDate)
                .build()

            // The new measurement pairs cached height and weight with the current time.
            val measurements =
                Measurements(personalDataModel.heightInMeters, personalDataModel.weightInKg, DateTime.now())
            add(
                measurementsRepo.update(session.requireUser(), measurements)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                    }
                    .observeOn(Schedulers.io())
                    .ignoreElement()
            )

            // On success, the user returned by the repository is written back into the session.
            add(
                userRepo.updatePersonalInfo(userNew)
                    .doOnSuccess {
                        updateUser(it)
                    }
                    .ignoreElement()
            )

            add(
                unitsRepo.update(session.requireUser(), personalDataModel.preferredUnits)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        // The returned units are stored in both the login manager and the session.
                        loginManager.setUnits(it)
                        session.setUnits(it)
                    }
                    .observeOn(Schedulers.io())
                    .ignoreElement()
            )


            add(deltaIntakeRepo.saveIntakePreferencesFromCache(session.userId, true)
                .observeOn(AndroidSchedulers.mainThread()))


            // concat subscribes to each completable only after the previous one completes. An
            // error stops the chain: for example, if the units update fails, the intake
            // preferences are not saved, the cache is kept and only the error is stored in the
            // model.
            Completable.concat(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { actionCounter.actionStarted() }
                .doFinally { actionCounter.actionStopped() }
                .subscribe({
                    // Reached only after all four updates complete, so the cached intake data is
                    // cleared only after a full save.
                    deltaIntakeRepo.clearCacheRepo()
                    view?.showDataCleared()
                }, { viewModel = viewModel.copy(error = it) })
        }
    }


    /**
     * The choice is written to the cache, where loadDifficulty reads it on a first attach.
     */
    fun setDifficulty(difficulty: Difficulty) {
        viewModel = viewModel.copy(difficulty = difficulty)
        showDifficulty()
        deltaIntakeRepo.putDifficultyDataToCache(session.userId.toString(), viewModel.difficulty)
    }

    /**
     * Callbacks the presenter calls on the attached view; the view may be null, so every call is
     * skipped while detached.
     */
    interface View : MvpView {
        fun showDifficulty(viewModel: DifficultyVM)
        fun renderState(viewModel: DifficultyVM)
        fun showLoading()
        fun hideLoading()
        fun showDataCleared()
    }

}
