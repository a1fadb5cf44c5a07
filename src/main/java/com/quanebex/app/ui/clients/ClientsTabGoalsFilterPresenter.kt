/*
 * Drives the goals-filter tab with two values: goal clients, which arrive only as
 * CoachPresenter.GoalsDataEvent on the Otto bus, and the custom group count fetched from
 * ClientGroupRepo. The presenter registers on the bus in onAttachView and unregisters in onPause,
 * so events are received only in between. Both values are cached in fields and sent to the view
 * together whenever either changes. Bucket clicks build a fresh ClientFilter, show its results and
 * log an analytics event.
 */
package com.quanebex.app.ui.clients

import android.annotation.SuppressLint

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsClientsBucketUtils
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.ClientType
import com.quanebex.app.api.models.ClientsBucketType
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.ClientGroupRepo
import com.quanebex.app.member.ClientFilter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.squareup.otto.Subscribe

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import org.joda.time.LocalDate

import timber.log.Timber

class ClientsTabGoalsFilterPresenter(private val userSession: UserSession,
    private val clientGroupRepo: ClientGroupRepo, private val analytics: Analytics,
    private val legacyModule: ClientsTabFilterLegacyModule) : MvpPresenter<ClientsTabGoalsFilterPresenter.View>() {

    var goalClients: List<Client> = emptyList()
        private set
    /**
     * Null until a groups fetch succeeds, and passed to the view as null until then.
     */
    var customGroupsSize: Int? = null

    /**
     * refreshing picks CACHED_NEVER over CACHED_PREFERRED. Fetch errors are only logged and keep
     * the previous count. The returned Disposable is not kept, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    private fun loadCustomGroups(refreshing: Boolean) {
        val cachePolicy = if (refreshing) {
            CachePolicy.CACHED_NEVER
        } else {
            CachePolicy.CACHED_PREFERRED
        }

        val observable = clientGroupRepo
            .fetchGroups(userSession.userId, cachePolicy)
            .observeOn(AndroidSchedulers.mainThread())

        observable.subscribeBy(
            onError = {
                Timber.d(it, "Groups getting error")
            },
            onSuccess = {
                customGroupsSize = it.size
                view?.showGoalsData(goalClients, customGroupsSize)
            }
        )
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        legacyModule.bus.register(this)
        loadCustomGroups(false)
        // Pushes the cached values at once, before the fetch returns.
        view.showGoalsData(goalClients, customGroupsSize)
    }

    @Subscribe
    fun onEvent(event: CoachPresenter.GoalsDataEvent) {
        goalClients = event.clients
        view?.showGoalsData(goalClients, customGroupsSize)
    }

    override fun onPause() {
        super.onPause()
        legacyModule.bus.unregister(this)
    }

    /**
     * Each call starts from a new ClientFilter anchored at the view's selected date, which is null
     * without a view. filterBuilder runs afterwards, so it can overwrite the anchor, and the
     * analytics label reflects the built filter.
     */
    fun applyBucketFilter(
        filterBuilder: (ClientFilter) -> Unit,
        clientType: ClientType, bucketType: ClientsBucketType
    ) {
        val filter = ClientFilter()
        filter.anchorDate = view?.selectedDate
        filterBuilder.invoke(filter)
        view?.showFilterResults(filter, clientType.titleResourceId, bucketType)
        analytics.logEvent(AnalyticsEvent.clientsBucket(
            AnalyticsClientsBucketUtils.bucketLabel(bucketType, filter)
        ))
    }

    fun onCustomGroupsClick() {
        view?.showCustomGroupsSheet()
    }

    fun onOverallGoalBucketClick(progress: AutomatedGoal.Progress, clientType: ClientType) {
        applyBucketFilter({ it.goalProgress = progress }, clientType, ClientsBucketType.OVERALL_GOALS)
    }

    /**
     * Goal buckets open a detail screen instead of building a filter here.
     */
    fun onGoalBucketClick(goalType: AutomatedGoal.GoalType, title: String) {
        view?.showGoalDetail(goalType, title)
    }

    interface View : MvpView {
        val selectedDate: LocalDate?
        fun showGoalsData(clients: List<Client>?, customGroupsSize: Int?)
        fun showCustomGroupsSheet()
        fun showGoalDetail(goalType: AutomatedGoal.GoalType, title: String)
        fun showFilterResults(filter: ClientFilter, titleResourceId: Int, bucketType: ClientsBucketType)
    }
}
