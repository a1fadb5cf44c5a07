package com.quanebex.app.ui.clients

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsClientsBucketUtils
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.ClientsBucketType
import com.quanebex.app.member.ClientFilter
import com.quanebex.app.member.ClientFilter.DateRangeType
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.squareup.otto.Subscribe
import java.io.Serializable
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Presenter for the clients tab when user is viewing the 'Last Message', 'Last App Activity', or 'Last Gym Visit'
 * filters.
 */
class ClientsTabLastFilterPresenter(
    private val bucketType: ClientsBucketType,
    private val analytics: Analytics,
    private val legacyModule: ClientsTabFilterLegacyModule
) : MvpPresenter<ClientsTabLastFilterPresenter.View>() {

    private var filterData: FilterData? = null
    private var inverseMode: Boolean = false

    @Subscribe
    fun onEvent(event: FilterDataEvent) {
        filterData = event.filterData
        view?.updateFilterState(filterData, inverseMode)
    }

    @Subscribe
    fun onEvent(event: CoachPresenter.AdditionalFilterSelectEvent) {
        // Only position 1 turns inverse mode on; any other position turns it off.
        inverseMode = event.position == 1
        view?.updateFilterState(filterData, inverseMode)
    }

    override fun onAttachView(view: View) {
        // State is pushed to the view before registering, so bus events only arrive after attach
        // until onPause.
        filterData = view.filterData
        view.updateFilterState(filterData, inverseMode)

        legacyModule.bus.register(this)
    }

    override fun onPause() {
        super.onPause()

        legacyModule.bus.unregister(this)
    }

    fun isInverseMode(): Boolean {
        return inverseMode
    }

    /**
     * Select a date range in which to filter clients.
     */
    fun filterLast7Days(title: String) {
        val dateRange = when {
            inverseMode -> DateRangeType.NONE_LAST_7_DAYS
            else -> DateRangeType.LAST_7_DAYS
        }
        applyDateRangeFilter(dateRange, title)
    }

    /**
     * Select a date range in which to filter clients.
     */
    fun filterLast14Days(title: String) {
        val dateRange = when {
            inverseMode -> DateRangeType.NONE_LAST_14_DAYS
            else -> DateRangeType.LAST_14_DAYS
        }
        applyDateRangeFilter(dateRange, title)
    }

    /**
     * Select a date range in which to filter clients.
     */
    fun filterMoreThan14Days(title: String) {
        val dateRange = when {
            // The inverse of "more than 14 days" selects clients with no date at all, matching the
            // noneAllTime count.
            inverseMode -> DateRangeType.NONE_ALL_TIME
            else -> DateRangeType.MORE_14_DAYS
        }
        applyDateRangeFilter(dateRange, title)
    }

    private fun applyDateRangeFilter(dateRangeType: DateRangeType, title: String) {
        // A fresh filter each time, so a new selection replaces earlier ones and sets just one
        // date range.
        val bucketFilter = ClientFilter()
        bucketType.setDateRangeForBucket(bucketFilter, dateRangeType)

        view?.showFilteredClients(bucketFilter, title)

        analytics.logEvent(
            AnalyticsEvent.clientsBucket(
                AnalyticsClientsBucketUtils.bucketLabel(bucketType, bucketFilter)
            )
        )
    }

    fun ClientsBucketType.setDateRangeForBucket(
        clientFilter: ClientFilter,
        dateRangeType: DateRangeType
    ) {
        // Other bucket types leave the filter without any date range.
        when (this) {
            ClientsBucketType.LAST_ACTIVITY -> {
                clientFilter.firstDateRange = dateRangeType
            }
            ClientsBucketType.LAST_GYM_VISIT -> {
                clientFilter.secondDateRange = dateRangeType
            }
            ClientsBucketType.LAST_MESSAGE -> {
                clientFilter.thirdDateRange = dateRangeType
            }
            else -> {}
        }
    }

    /**
     * For each bucket type (Last Message, Last Gym Visit, and Last App Activity), we want a count of clients
     * belonging to certain time intervals within each bucket type (Last 7 days, last 14 days, more than 14
     * days, etc.)
     */
    class FilterData : Serializable {

        var activityCounts: FilterDataCounts = FilterDataCounts()
            private set
        var gymVisitCounts: FilterDataCounts = FilterDataCounts()
            private set
        var messageCounts: FilterDataCounts = FilterDataCounts()
            private set

        private var oneWeekAgo: DateTime? = null
        private var twoWeeksAgo: DateTime? = null

        fun computeCounts(clients: List<Client>?, todayDate: LocalDate) {
            // Counts are reset before the null check, so a null client list leaves all counts at
            // zero.
            activityCounts = FilterDataCounts()
            gymVisitCounts = FilterDataCounts()
            messageCounts = FilterDataCounts()

            // Boundaries must be set here before tallyDate runs, since it compares against them.
            oneWeekAgo = todayDate.minusWeeks(1).toDateTimeAtStartOfDay()
            twoWeeksAgo = todayDate.minusWeeks(2).toDateTimeAtStartOfDay()

            clients ?: return

            // Tally counts in clients for each bucket type and each interval within a bucket type.
            for (client in clients) {
                activityCounts.tallyDate(client.user?.stats?.lastFitnessDateAt)
                gymVisitCounts.tallyDate(client.user?.membership?.lastVisit)
                messageCounts.tallyDate(client.chatSession?.latestMessage?.updatedAt)
            }
        }

        private fun FilterDataCounts.tallyDate(countDate: DateTime?) {
            // A client with no date for this bucket counts only toward noneAllTime and in no
            // interval.
            if (countDate == null) {
                noneAllTime++
                return
            }

            // Increment counts of clients whose appropriate bucket type date is within 1 week, 2 weeks, etc.
            when {
                // Boundaries are start-of-day times and comparisons are strict, so a date exactly
                // at oneWeekAgo counts as twoWeeks and noneOneWeek. With today's boundaries at 7
                // and 14 days back, a date 10 days ago lands in twoWeeks and noneOneWeek, and one
                // 20 days ago lands in moreWeeks and noneTwoWeeks.
                countDate > oneWeekAgo -> oneWeek++
                countDate > twoWeeksAgo -> twoWeeks++
                else -> moreWeeks++
            }
            when {
                // The "none" counts are exclusive: a date older than two weeks goes only into
                // noneTwoWeeks, never also into noneOneWeek.
                countDate <= twoWeeksAgo -> noneTwoWeeks++
                countDate <= oneWeekAgo -> noneOneWeek++
            }
        }
    }

    /**
     * Client counts structured together as a count per time interval bucket of interest
     */
    data class FilterDataCounts(
        var oneWeek: Int = 0,
        var twoWeeks: Int = 0,
        var moreWeeks: Int = 0,
        var noneOneWeek: Int = 0,
        var noneTwoWeeks: Int = 0,
        var noneAllTime: Int = 0
    ) : Serializable

    data class FilterDataEvent(val filterData: FilterData)

    interface View : MvpView {

        val filterData: FilterData?

        fun updateFilterState(filterData: FilterData?, inverseMode: Boolean)

        fun showFilteredClients(bucketFilter: ClientFilter, title: String)
    }
}
