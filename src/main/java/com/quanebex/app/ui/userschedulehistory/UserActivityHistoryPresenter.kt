/*
 * Loads a user's upcoming and past workout content for a two-tab screen and switches between the
 * tabs with the ActivityFilter held in the current view model. createObservable first resets the
 * content state while keeping both lists. It then fetches only the list for the active filter from
 * WorkoutsRepo and copies it into that content. hasContent and isContentEmpty judge only the
 * active filter's list. History is fetched day by day and grouped under date headers, while
 * upcoming comes from one call for today, ordered by queue position.
 */
package com.quanebex.app.ui.userschedulehistory

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.ContentState
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import com.quanebex.app.ui.gohome.view.UserActivityCardItem
import com.quanebex.app.utils.kotlin.isFalseOrNull
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.joda.time.LocalDate

class UserActivityHistoryPresenter(
        private val userSession: UserSession,
        private val workoutsRepo: WorkoutsRepo,
        private val analytics: Analytics
) : LcePresenter<UserActivityViewModel, UserActivityHistoryPresenter.View>(true) {

    private val disposables = CompositeDisposable()

    interface View : LceView<UserActivityViewModel> {
        fun setActiveFilter(activityFilter: ActivityFilter)
        fun showProgress()
        fun hideProgress()
    }

    /**
     * Both callbacks go through view?., so they do nothing while no view is attached.
     */
    private val actionCounter = ActionCounter(
            { view?.showProgress() },
            { view?.hideProgress() })

    /**
     * Falls back to UPCOMING before any content exists, matching the view model's default filter.
     */
    private val activeFilter get() = content?.activityFilter ?: ActivityFilter.UPCOMING

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Pushes the current filter on every attach, so a re-attached view shows the tab that
        // content holds.
        view.setActiveFilter(activeFilter)
    }

    /**
     * clear() disposes what the composite holds but leaves it usable for later additions, unlike
     * dispose().
     */
    override fun onPause() {
        disposables.clear()
    }

    fun onCardClicked(item: UserActivityCardItem) {
    }

    fun refresh() = loadContent(true)

    fun onFilterChanged(activityFilter: ActivityFilter) {
        // When content is null the new filter is not stored, so activeFilter stays UPCOMING for
        // the load that follows.
        content?.let { setContent(it.copy(activityFilter = activityFilter)) }
        loadContent(false, true)
    }

    override val isContentEmpty: Boolean
        get() = when (content?.activityFilter) {
            ActivityFilter.HISTORY -> content?.historyList?.isEmpty() ?: true
            ActivityFilter.UPCOMING -> content?.upcomingList?.isEmpty() ?: true
            else -> true
        }

    override fun createObservable(refreshing: Boolean): Observable<UserActivityViewModel> {
        // Setting state before building the chain keeps the other tab's list while one is
        // refetched, and gives the copy lambdas below this content to copy from.
        setContentState(ContentState(UserActivityViewModel(activityFilter = activeFilter, upcomingList = content?.upcomingList, historyList = content?.historyList), null))
        return when (activeFilter) {
            // refreshing is inverted into withCache, so a refresh bypasses the cache; the lambda
            // reads content when results arrive and replaces only the fetched list.
            ActivityFilter.HISTORY -> fetchHistoryObservable(!refreshing).flatMap { Observable.just(content?.copy(historyList = it)) }
            ActivityFilter.UPCOMING -> fetchUpcomingObservable(!refreshing).flatMap { Observable.just(content?.copy(upcomingList = it)) }
        }.flatMap { Observable.just(it) }
    }

    override val hasContent: Boolean
        get() {
            // No content means no content; the when covers both filters, so it needs no else.
            val filter = content?.activityFilter ?: return false
            return when (filter) {
                ActivityFilter.HISTORY -> content?.historyList != null
                ActivityFilter.UPCOMING -> content?.upcomingList != null
            }
        }

    companion object {
        /**
         * Number of past days, ending yesterday, whose content makes up history.
         */
        private const val PAST_DAYS_HISTORY_LIMIT = 30
        private const val FUTURE_DAYS_UPCOMING_LIMIT = 30
    }

    private fun fetchHistoryObservable(withCache: Boolean): Observable<List<UserActivityCardItem>> {
        // withCache is the inverse of the refreshing flag, so refresh() selects CACHED_NEVER.
        val cachePolicy = if (withCache) CachePolicy.CACHED_PREFERRED else CachePolicy.CACHED_NEVER
        // Today minus 1 minus 29 is today minus 30; adding 29 gives yesterday as the max date, so
        // the window is the 30 days before today.
        val historyMinDate = LocalDate().minusDays(1).minusDays(PAST_DAYS_HISTORY_LIMIT -  1)
        val historyMaxDate = historyMinDate.plusDays(PAST_DAYS_HISTORY_LIMIT - 1)
        // it=0 is yesterday and it=29 is today minus 30; concatMapSingle requests one day at a
        // time in that order before the lists are flattened.
        return Observable.range(0, PAST_DAYS_HISTORY_LIMIT)
                .concatMapSingle { workoutsRepo.currentContentOfDay(userSession.userId, date = historyMaxDate.minusDays(it), cachePolicy = cachePolicy) }
                .toList().map { it.flatten() }
                .map { scheduledItems ->
                    val historyItems = scheduledItems.filter { it.historyContent != null }.sortedByDescending { it.historyContent?.completedAt }
                    // Only items with history content are kept, newest completion first, so items
                    // of one day sit together and buildCardItems emits one header per run.
                    buildCardItems(historyItems)
                }.toObservable()
    }

    private fun fetchUpcomingObservable(withCache: Boolean): Observable<List<UserActivityCardItem>> {
        val cachePolicy = if (withCache) CachePolicy.CACHED_PREFERRED else CachePolicy.CACHED_NEVER
        val upcomingMaxDate = LocalDate().plusDays(FUTURE_DAYS_UPCOMING_LIMIT - 1)
        // Only today's content is requested; sortedBy puts items with a null queue position first.
        return workoutsRepo.currentContentOfDay(userSession.userId, date = LocalDate(), cachePolicy = cachePolicy)
                .map { scheduledItems ->
                    scheduledItems
                            .sortedBy { it.queuedContent?.position }
                            .map { UserActivityCardItem(it) }
                }.toObservable()
    }

    // Inserts a date header card whenever the completion day differs from the previous item's.
    private fun buildCardItems(scheduledItems: List<ContentItem>): List<UserActivityCardItem> {
        val cardItems = mutableListOf<UserActivityCardItem>()

        scheduledItems.forEachIndexed { index, contentItem ->
            val prevItem = scheduledItems.getOrNull(index -1)
            val isSameDay = prevItem?.historyContent?.completedAt?.isEqual(contentItem.historyContent?.completedAt)
            if (isSameDay.isFalseOrNull()) {
                // A header card carries only the date, and the content card is added right after
                // it.
                cardItems.add(UserActivityCardItem(headerDate = contentItem.historyContent?.completedAt))
            }
            cardItems.add(UserActivityCardItem(contentItem = contentItem))
        }
        return cardItems
    }

}
