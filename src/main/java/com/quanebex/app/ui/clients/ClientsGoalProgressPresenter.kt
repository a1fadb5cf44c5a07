/*
 * Turns a tapped progress bucket into a ClientFilter for the screen's goal type and date, logs a
 * clients-bucket analytics event, and asks the view to open that list. Each time a view attaches,
 * it asks the view to reload its clients.
 */
package com.quanebex.app.ui.clients

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsClientsBucketUtils
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.ClientType
import com.quanebex.app.api.models.ClientsBucketType
import com.quanebex.app.member.ClientFilter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

class ClientsGoalProgressPresenter(private val clientsGoalModel: ClientsGoalProgressFragment.ClientsGoalModel,
                                   private val analytics: Analytics)
    : MvpPresenter<ClientsGoalProgressPresenter.View>() {

    /**
     * For PROGRESSING the filter gets the model's goal type, the effective date as its anchor date
     * and PROGRESSING as its progress; the analytics label comes from SPECIFIC_GOALS and this
     * filter.
     */
    fun onProgressSelected(progress: AutomatedGoal.Progress, clientType: ClientType) {
        val filter = ClientFilter()
        filter.goalType = clientsGoalModel.goalType
        filter.anchorDate = clientsGoalModel.effectiveDate
        filter.goalProgress = progress
        analytics.logEvent(AnalyticsEvent.clientsBucket(AnalyticsClientsBucketUtils.bucketLabel(
                ClientsBucketType.SPECIFIC_GOALS, filter)))
        // If no view is attached the event is still logged, but no navigation happens.
        view?.openClientList(filter, clientType)
    }

    interface View : MvpView {
        fun reloadClients()

        fun openClientList(clientFilter: ClientFilter, clientType: ClientType)
    }

    /**
     * Every attach triggers a reload, so returning to the screen refreshes the counts.
     */
    override fun onAttachView(view: View) {
        view.reloadClients()
    }
}
