/*
 * Presenter for the coach's clients screen. On attach it subscribes to chat and help-URL changes,
 * registers on the legacy bus, starts a client fetch and sets up the learn-how bar. Client lists
 * come back through dispatchClientData, which attaches chat sessions and posts them as bus events
 * chosen by loader ID. onPause clears subscriptions and unregisters from the bus, so bus events
 * and reloads stop until the next attach. A per-user preference flag controls the coaching help
 * popup, and a screen touch while the popup is visible turns that flag off.
 */
package com.quanebex.app.ui.clients

import android.app.Activity
import android.content.SharedPreferences
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsScreenViewEvent
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.domain.ClientsRepo
import com.quanebex.app.domain.ClientsRepoException
import com.quanebex.app.domain.CoachHelpRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.member.ClientFilter
import com.quanebex.app.member.NavigationActivity
import com.quanebex.app.notifications.FcmMessage
import com.quanebex.app.ui.clients.ClientsTabLastFilterPresenter.FilterData
import com.quanebex.app.ui.clients.ClientsTabLastFilterPresenter.FilterDataEvent
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.LocaleUtils
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.kotlin.isTrue
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.LocalDate
import java.util.concurrent.TimeUnit

class CoachPresenter(
        private val chatRepo: ChatRepo,
        private val clientsRepo: ClientsRepo,
        private val afBlobRepo: CoachHelpRepo,
        private val userSession: UserSession,
        private val analytics: Analytics,
        private val sharedPreferences: SharedPreferences,
        private val legacyModule: CoachLegacyModule) : MvpPresenter<CoachPresenter.View>() {

    /**
     * Both callbacks go through the nullable view, so a callback that fires while no view is
     * attached does nothing.
     */
    private val parallelActionCounter = ActionCounter({ view?.setLoading(true) }, { view?.setLoading(false) })
    /**
     * onPause uses clear() rather than dispose(), so this same container still accepts
     * subscriptions on the next attach.
     */
    private var disposables = CompositeDisposable()

    override fun onAttachView(view: View) {
        // The debounce folds a burst of chat updates within 100 ms into one reload of the initial
        // loader.
        disposables.add(chatRepo.getChatsPublisher()
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                // -1 is the initial loader ID
                .subscribe { view.setFilterLoader(-1) })
        // Paired with the unregister in onPause; the @Subscribe handlers below receive events only
        // between the two.
        legacyModule.bus.register(this)
        disposables.add(afBlobRepo.coachHelpUrlChangedPublisher
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showCoachingHelpPopup() })

        updateClientsFromServer()
        parallelActionCounter.dispatchListener()

        val isInCountry = LocaleUtils.isInIsoCountry()
        // The bar depends only on the country check. The learn-how link also needs a help URL.
        val urlCondition = isInCountry && userSession.settings.helpUrl != null
        view.updateLearnHowBar(isInCountry, urlCondition)
    }

    /**
     * The flag defaults to true, so a user with no stored value sees the popup. It uses the same
     * key that the screen-touch handler sets to false.
     */
    fun showCoachingHelpPopup() {
        if (LocaleUtils.isInIsoCountry() && sharedPreferences.getBoolean("show_coaching_help_popup_for_user_" + userSession.userId, true)) {
            view?.showCoachingHelpDialog()
        }
    }

    fun updateClientsFromServer() {
        view?.showLoadingIndicator()
        // Only errors are handled here; the success value is ignored. NoClientsException counts as
        // an empty result and shows no error.
        clientsRepo.fetchClients(userSession.userId, "membershipInfo|statsSummary|autoGoals")
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(parallelActionCounter)
                .subscribeBy(onError = { error ->
                    if (error is ClientsRepoException.NoClientsException) DO_NOTHING
                    else view?.showError(ErrorType.fromThrowable(error))
                })
    }

    @Subscribe fun onEvent(clientFilter: ClientFilter) {
        view?.showClientFilter(clientFilter)
    }

    override fun onPause() {
        disposables.clear()
        legacyModule.bus.unregister(this)
    }

    /**
     * A touch while the popup is visible marks it as seen for this user only, because the key
     * includes the user ID.
     */
    @Subscribe fun onEvent(event: NavigationActivity.ScreenTouchEvent) {
        if (view?.isCoachingHelpPopupVisible().isTrue()) {
            sharedPreferences.edit().putBoolean("show_coaching_help_popup_for_user_" + userSession.userId, false).apply()
        }
    }

    @Subscribe fun onEvent(message: FcmMessage) {
        // Only AddClient messages trigger a refetch; all other types are ignored.
        when (message.type) {
            FcmMessage.Type.AddClient -> {
                updateClientsFromServer()
            }
            else -> DO_NOTHING()
        }
    }

    fun showHelpUrl() {
        // With no help URL, nothing is shown.
        userSession.settings.helpUrl?.let {
            view?.showHelpUrl(it)
        }
    }

    fun dispatchClientData(
            loaderId: Int,
            clients: List<Client>,
            filterData: FilterData?,
            todayDate: LocalDate) {
        // Each client object in the list is changed in place before dispatch. Loader IDs with no
        // matching branch do nothing after this.
        for (client in clients) {
            client.chatSession = chatRepo.getChatSession(client.chatId)
        }
        // Loader IDs: -1 initial, 0 goals, 1 score
        when (loaderId) {
            -1 ->
                postFilterData(filterData, clients, todayDate)

            0 ->
                legacyModule.bus.post(GoalsDataEvent(clients))

            1 ->
                legacyModule.bus.post(ScoreDataEvent(clients))
        }
    }

    private fun postFilterData(filterData: FilterData?, clients: List<Client>, todayDate: LocalDate) {
        // Counts are computed before the post, so subscribers receive a filled FilterData. A null
        // filterData posts nothing.
        filterData?.let { it.computeCounts(clients, todayDate) }
        filterData?.let {
            legacyModule.bus.post(FilterDataEvent(it))
        }
    }

    fun showCoachHelpPage() {
        // Defaults to 0 when no date has been stored. Because the date becomes the time query
        // value, each stored update date gives a different URL.
        val updateDate = sharedPreferences.getLong("coaching_help_update_date_for_user_" + userSession.userId, 0L)
        view?.openCoachHelp("https://assets.example/shared-assets/coach/help.html?time=$updateDate")
    }

    fun trackScreenView(activity: Activity, name: String) {
        analytics.logScreenView(AnalyticsScreenViewEvent(activity, name, CoachFragment::class.java))
        legacyModule.bus.post(NavigationActivity.RestoreBottomBarEvent())
    }

    /**
     * The initial loader (-1) sends the selection over the bus as an additional filter. Any other
     * ID switches the view's loader.
     */
    fun handleFilterSelect(position: Int, loaderId: Int) {
        if (loaderId == -1) {
            legacyModule.bus.post(AdditionalFilterSelectEvent(position))
        } else {
            view?.setFilterLoader(loaderId)
        }
    }

    @Suppress("Unused")
    inner class GoalsDataEvent(clients: List<Client>) : DataEvent(clients)

    /**
     * Base for the goal and score events. Subscribers tell them apart by subclass. As inner
     * classes, they hold a reference to this presenter.
     */
    @Suppress("Unused")
    open inner class DataEvent protected constructor(val clients: List<Client>)

    @Suppress("Unused")
    inner class ScoreDataEvent(clients: List<Client>) : DataEvent(clients)

    /**
     * Unlike the data events, this is not inner and carries only the selected position.
     */
    class AdditionalFilterSelectEvent(val position: Int)

    interface View : MvpView {
        fun setFilterLoader(loaderId: Int)
        fun showClientFilter(clientFilter: ClientFilter)
        fun showHelpUrl(url: String)
        fun showCoachingHelpDialog()
        fun isCoachingHelpPopupVisible(): Boolean
        fun updateLearnHowBar(show: Boolean, showLearnHowLink: Boolean)
        fun openCoachHelp(url: String)
        fun showError(error: ErrorType)
        fun setLoading(isLoading: Boolean)
        fun showLoadingIndicator()
    }
}
