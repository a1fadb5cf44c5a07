/*
 * Loads a user's Fitbit link state and device list from FitbitRepo and shows them on an MVP view
 * as a ViewModel, rebuilt after each load or unlink. On attach it resets the shared loading
 * counter, starts a cached-preferred load, subscribes to repository change events, and shows the
 * state it already holds. onPause disposes that change subscription. Repository results are
 * observed on the main thread and wrapped with one ActionCounter whose callbacks show and hide the
 * view's loading indicator. Failures reach the view as a ServiceError of type Reading or Saving.
 */
package com.quanebex.app.ui.appsanddevices

import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.FitbitData
import com.quanebex.app.domain.FitbitRepo
import com.quanebex.app.domain.actionCounter as withActionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.ExternalUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class FitbitIntegrationPresenter(
    private val userSession: UserSession,
    private val externalUtils: ExternalUtils,
    private val fitbitRepo: FitbitRepo
) : MvpPresenter<FitbitIntegrationPresenter.View>() {

    interface View : MvpView {
        fun showViewModel(vm: ViewModel)
        fun showLinkScreen()
        fun showError(error: ServiceError)
        fun showUnlinkScreen()
        fun showLoading()
        fun hideLoading()
        fun showSyncScreen()
    }

    data class ViewModel(
        val isFitbitInstalled: Boolean,
        val integration: FitbitData.Integration?,
        val devices: List<FitbitData.Device>?
    )

    private var subscription: Disposable? = null
    var integration: FitbitData.Integration? = null
    var devices: List<FitbitData.Device>? = null

    /**
     * Shared by loads and unlinks; both callbacks use view?, so they do nothing while no view is
     * attached.
     */
    private val serialActionCounter = ActionCounter({ view?.showLoading() }, { view?.hideLoading() })

    /**
     * Built at construction from externalUtils and the still-null integration and devices;
     * buildViewModel overwrites it on every call.
     */
    private var viewModel: ViewModel = buildViewModel()

    fun loadContent(refreshing: Boolean = false) {
        // refreshing=true selects CACHED_NEVER, false selects CACHED_PREFERRED, so a refresh skips
        // the cache.
        fitbitRepo
            .getFitbitData(user, if (refreshing) CachePolicy.CACHED_NEVER else CachePolicy.CACHED_PREFERRED)
            .observeOn(AndroidSchedulers.mainThread())
            .withActionCounter(serialActionCounter)
            .subscribe({ (integration, devices) ->
                this.integration = integration
                this.devices = devices
                view?.showViewModel(buildViewModel())
            }) {
                view?.showError(ServiceError(ServiceError.Type.Reading, it))
            }
    }

    fun openLinkScreen() = view?.showLinkScreen()

    fun openSyncScreen() = view?.showSyncScreen()

    fun openUnlinkScreen() = view?.showUnlinkScreen()

    fun onFitbitUnlinkConfirm() {
        fitbitRepo
            .deleteIntegration(user)
            .observeOn(AndroidSchedulers.mainThread())
            .withActionCounter(serialActionCounter)
            .subscribe({ deleted ->
                integration = deleted
                // Only integration takes the deletion result; devices keep their last loaded
                // value.
                view?.showViewModel(buildViewModel())
            }) {
                view?.showError(ServiceError(ServiceError.Type.Saving, it))
            }
    }

    /**
     * Goes through the forced reload, not the cached-preferred path.
     */
    fun refresh() = loadContent(refreshing = true)

    /**
     * Reads isFitbitInstalled on each call, so every push reflects the current install state.
     */
    private fun buildViewModel(): ViewModel =
        ViewModel(externalUtils.isFitbitInstalled, integration, devices).also { viewModel = it }

    fun pushViewModel() {
        view?.showViewModel(buildViewModel())
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        serialActionCounter.reset()
        loadContent()
        // Only events with isDataChange start another cached-preferred load; other events are
        // ignored.
        subscription = fitbitRepo.changes.observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
            if (event.isDataChange) loadContent()
        }
        // Runs before the load above completes, so the view first gets the previously held state,
        // or nulls on a first attach.
        view.showViewModel(buildViewModel())
    }

    override fun onPause() {
        super.onPause()
        subscription?.dispose()
    }

    /**
     * Read on every access, so each request uses the session's current user; throws if the session
     * has no user.
     */
    val user: User get() = userSession.getUser()!!
}
