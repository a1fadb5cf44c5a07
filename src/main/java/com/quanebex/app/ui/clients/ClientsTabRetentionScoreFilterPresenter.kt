/*
 * Relays client data from the event bus to the retention-score view and turns status taps into
 * client filters. The presenter registers on the legacy module's Otto bus when the view attaches
 * and unregisters in onPause. While registered, each ScoreDataEvent is passed to
 * showRetentionCounts. applyStatusFilter builds a ClientFilter, asks the view to open it under the
 * RETENTION_SCORE bucket, and logs an analytics label derived from that bucket and filter.
 */
package com.quanebex.app.ui.clients

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsClientsBucketUtils
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.ClientType
import com.quanebex.app.api.models.ClientsBucketType
import com.quanebex.app.api.models.RetentionScore
import com.quanebex.app.member.ClientFilter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.squareup.otto.Subscribe

class ClientsTabRetentionScoreFilterPresenter(private val analytics: Analytics,
                                              private val legacyModule: ClientsTabFilterLegacyModule) : MvpPresenter<ClientsTabRetentionScoreFilterPresenter.View>() {
    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Registration is undone in onPause, not on detach, so events posted between a pause and
        // the next attach are not delivered.
        legacyModule.bus.register(this)
    }

    interface View : MvpView {
        fun showClientsList(filter: ClientFilter, titleResourceId: Int, clientsBucketType: ClientsBucketType)
        fun showRetentionCounts(clients: List<Client>?)
    }

    @Subscribe
    fun onEvent(event: CoachPresenter.ScoreDataEvent) {
        view?.showRetentionCounts(event.clients)
    }

    override fun onPause() {
        super.onPause()
        legacyModule.bus.unregister(this)
    }

    fun applyStatusFilter(minStatus: RetentionScore.Status?, clientType: ClientType) {
        val applyingFilter = ClientFilter().apply {
            // A null status leaves retentionStatus at ClientFilter's default.
            if (minStatus != null) {
                retentionStatus = minStatus
            }
        }
        view?.showClientsList(applyingFilter, clientType.titleResourceId, ClientsBucketType.RETENTION_SCORE)
        analytics.logEvent(AnalyticsEvent.clientsBucket(AnalyticsClientsBucketUtils.bucketLabel(ClientsBucketType.RETENTION_SCORE, applyingFilter)))
    }
}
