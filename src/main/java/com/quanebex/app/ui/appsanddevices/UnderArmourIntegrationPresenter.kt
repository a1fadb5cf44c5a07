/*
 * Loads the integration record for the session user from the repo, combines it with flags for
 * which companion apps are installed, and pushes the resulting ViewModel to the attached view. On
 * attach it shows the last ViewModel it holds, starts a load, and subscribes to repo change
 * events, reloading on every data change until onPause disposes that subscription. Loading and
 * unlinking both report to actionCounter, which holds the view's showLoading and hideLoading
 * callbacks. Read failures reach the view as Reading errors and unlink failures as Saving errors,
 * and in both cases the current ViewModel is left as it is.
 */
package com.quanebex.app.ui.appsanddevices

import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.UAIntegration
import com.quanebex.app.domain.UnderArmourRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.domain.store.DataStoreEvent
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.ExternalUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class UnderArmourIntegrationPresenter(
        private val userSession: UserSession,
        private val externalUtils: ExternalUtils,
        private val underArmourRepo: UnderArmourRepo
) : MvpPresenter<UnderArmourIntegrationPresenter.View>() {

    /**
     * Both callbacks go through the nullable view, so they do nothing while no view is attached.
     */
    private val actionCounter = ActionCounter({ view?.showLoading() }, { view?.hideLoading() })
    /**
     * Starts with a null integration, so onAttachView always has a ViewModel to show before the
     * first load returns.
     */
    private var viewModel: ViewModel = createViewModel()
    private var changesSubscription: Disposable? = null

    /**
     * Throws if the session has no user, and every repo call here reads it.
     */
    val user: User
        get() = userSession.getUser()!!

    /**
     * Passing true selects CACHED_NEVER to skip the cache, and the default prefers cached data, so
     * reload and change events both go through the cached path.
     */
    fun loadContent(refreshing: Boolean = false) {
        val cachePolicy = if (refreshing) {
            CachePolicy.CACHED_NEVER
        } else {
            CachePolicy.CACHED_PREFERRED
        }
        // Results are handed to the main thread before the view is touched, and a null mapped
        // model falls back to an empty ViewModel.
        underArmourRepo.getUAIntegration(user, cachePolicy)
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter)
                .map { integration: UAIntegration -> createViewModel(integration) }
                .subscribe({ model ->
                    viewModel = model ?: createViewModel()
                    view?.showViewModel(viewModel)
                }, { e ->
                    view?.showError(ServiceError(ServiceError.Type.Reading, e))
                })
    }

    fun reload() {
        loadContent()
    }

    fun onConnectStarted() = view?.showConnectStarted()

    fun onDisconnectStarted() = view?.showDisconnectStarted()

    fun onMfpPromptShown() = view?.showMfpPrompt()

    fun onMmfPromptShown() = view?.showMmfPrompt()

    /**
     * The integration returned by the delete becomes the new ViewModel, and actionCounter is
     * started and stopped by hand around this subscription.
     */
    fun onMmfUnlinkConfirm() {
        underArmourRepo.deleteIntegration(user)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { actionCounter.actionStarted() }
                .doFinally { actionCounter.actionStopped() }
                .subscribe({ integration ->
                    viewModel = createViewModel(integration)
                    view?.showViewModel(viewModel)
                }, { e ->
                    view?.showError(ServiceError(ServiceError.Type.Saving, e))
                })
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        actionCounter.dispatchListener()
        loadContent()
        // Only events flagged as data changes trigger a reload, and all other events are ignored.
        changesSubscription = underArmourRepo
                .getChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: DataStoreEvent<UAIntegration?> ->
                    if (event.isDataChange) {
                        loadContent()
                    }
                }
        // Shows the stored ViewModel straight away, which may be the empty one or one from an
        // earlier load.
        view.showViewModel(viewModel)
    }

    override fun onPause() {
        super.onPause()
        changesSubscription?.dispose()
    }

    /**
     * The install flags are read again on each call, so every load refreshes them.
     */
    private fun createViewModel(integration: UAIntegration? = null) =
            ViewModel(
                    isMmfInstalled = externalUtils.isMapMyFitnessInstalled,
                    isMfpInstalled = externalUtils.isMyFitnessPalInstalled,
                    integration = integration
            )

    data class ViewModel(val isMmfInstalled: Boolean, val isMfpInstalled: Boolean, val integration: UAIntegration?)

    interface View : MvpView {
        fun showViewModel(vm: ViewModel)

        fun showDisconnectStarted()
        fun showConnectStarted()
        fun showMmfPrompt()
        fun showMfpPrompt()

        fun showError(error: ServiceError)
        fun showLoading()
        fun hideLoading()
    }
}
