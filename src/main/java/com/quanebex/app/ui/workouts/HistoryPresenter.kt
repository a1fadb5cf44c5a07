/*
 * Builds the workout history screen from one of two repositories, chosen by the session's
 * AI-workouts and coach-workouts feature flags, and turns the results into card lists for the
 * view. The base presenter calls createObservable to load the first page. loadMoreIfNeeded fetches
 * a later page only to count its items and then reloads. Attaching the view subscribes to
 * repository change events that trigger a reload, and onPause drops that subscription.
 * createObservable, loadMoreIfNeeded and onItemClicked each repeat the flag check, so they must
 * agree on which card type exists.
 */
package com.quanebex.app.ui.workouts

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiContentItem
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.ContentState
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import com.quanebex.app.ui.workouts.view.AiContentCard
import com.quanebex.app.ui.workouts.view.ContentCard
import com.quanebex.app.ui.workouts.view.ContentCardHeader
import com.quanebex.app.ui.workouts.view.ContentCardHeaderType
import com.quanebex.app.ui.workouts.view.ContentCardItem
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.kotlin.isFalseOrNull
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class HistoryPresenter(
    private val userSession: UserSession,
    private val workoutsRepo: WorkoutsRepo,
    private val analytics: Analytics,
    private val externalUtils: ExternalUtils,
    private val aiWorkoutsRepo: AiWorkoutsRepo
) : LcePresenter<HistoryViewModel, HistoryPresenter.View>(true) {

    companion object {
        /**
         * Page size for every history request, and also the divisor that maps an existing entry
         * count to the next page number.
         */
        private const val REQUEST_PAGE_SIZE = 10
    }

    /**
     * Page number whose request is in flight, or 0 when none. It blocks a second request for the
     * same page, and doFinally resets it after success or error.
     */
    private var pageLoading = 0

    /**
     * Once false, loadMoreIfNeeded issues no further page requests for the life of this presenter.
     */
    private var hasMorePages = true

    /**
     * Shows the refresh indicator while a page request runs and hides it afterwards.
     */
    private val actionCounter = ActionCounter(
        { getView()?.showRefreshing(true) },
        { getView()?.hideRefreshing() }
    )

    private var disposables = CompositeDisposable()

    /**
     * Each emission of the history stream is observed on the main thread and reloads content
     * without the refresh flag, so cached data may be used.
     */
    private fun subscribeToWorkoutsChanges() {
        disposables.add(
            workoutsRepo.getHistoryItems(userSession.userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { loadContent(refreshing = false) }
                )
        )
    }

    /**
     * Always asks for page 1. A refresh bypasses the cache; otherwise cached data is preferred.
     */
    private fun fetchAiContentHistory(refreshing: Boolean): Observable<List<ContentCardItem>> {
        return aiWorkoutsRepo.contentHistory(
            userId = userSession.userId,
            page = 1,
            pageSize = REQUEST_PAGE_SIZE,
            cachePolicy = if (refreshing) CachePolicy.CACHED_NEVER else CachePolicy.CACHED_PREFERRED
        )
            .map { contentItems ->
                val content = contentItems.sortedWith(
                    compareByDescending<AiContentItem> { it.completedAt }.thenByDescending { it.id }
                )
                // Newest completion comes first, with the higher id first on ties, and each item
                // becomes one AI card with no date headers.
                return@map buildAiContentCards(content)
            }
            .toObservable()
    }

    private fun fetchContentHistory(refreshing: Boolean): Observable<List<ContentCardItem>> {
        return workoutsRepo.historyContent(
            userId = userSession.userId,
            page = 1,
            pageSize = REQUEST_PAGE_SIZE,
            cachePolicy = if (refreshing) CachePolicy.CACHED_NEVER else CachePolicy.CACHED_PREFERRED
        )
            .map { contentItems ->
                val content = contentItems.sortedWith(
                    compareByDescending<ContentItem> { it.historyContent?.completedAt }.thenByDescending { it.id }
                )
                // Newest completion comes first, with the higher id first on ties. Items without
                // history content compare as null and sort after dated ones.
                return@map buildContentCards(content)
            }
            .toObservable()
    }

    // Puts a date header before each item whose completion date differs from the previous item's (or that has no previous item).
    private fun buildContentCards(contentItems: List<ContentItem>): List<ContentCardItem> {
        val cards = arrayListOf<ContentCardItem>()
        // With dates D1, D1, D2 this gives header D1, card, card, header D2, card, five entries in
        // all. The first item always gets a header because its previous date is null.
        contentItems.forEachIndexed { index, content ->
            val currentDate = contentItems.getOrNull(index - 1)?.historyContent?.completedAt
            if (currentDate?.isEqual(content.historyContent?.completedAt).isFalseOrNull()) {
                cards.add(ContentCardItem(header = ContentCardHeader(ContentCardHeaderType.HISTORY, content.historyContent?.completedAt)))
            }
            cards.add(ContentCardItem(contentCard = ContentCard(content)))
        }
        return cards
    }

    private fun buildAiContentCards(items: List<AiContentItem>) = items.map { ContentCardItem(aiContentCard = AiContentCard(it)) }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        subscribeToWorkoutsChanges()
    }

    /**
     * Reloads with refreshing set, so the first page bypasses the cache.
     */
    fun reloadHistory() = loadContent(refreshing = true)

    /**
     * Empty means no list is loaded or the list has no entries, header entries included.
     */
    override val isContentEmpty: Boolean get() = content?.historyList.isNullOrEmpty()

    override fun createObservable(refreshing: Boolean): Observable<HistoryViewModel> {
        // Publishes the current list with the error cleared before the fetch starts.
        setContentState(ContentState(HistoryViewModel(content?.historyList), null))
        val isAiWorkoutsEnabled = userSession.settings.features.isAIGeneratedWorkoutsEnabled
        // AI workouts and V6 coach workouts read from the AI history. Classic coach workouts read
        // the plain history.
        // onItemClicked branches the same way, so a click finds the card type that was built here.
        return if (isAiWorkoutsEnabled || userSession.settings.features.enableCoachWorkouts) {
            // The first load after attach also bypasses the cache. The fetched cards replace
            // historyList in a copy of the current content.
            fetchAiContentHistory(refreshing || isFirstAttach()).flatMap { Observable.just(content?.copy(historyList = it)) }
        } else {
            fetchContentHistory(refreshing || isFirstAttach()).flatMap { Observable.just(content?.copy(historyList = it)) }
        }
    }

    /**
     * True even for a loaded but empty list, unlike isContentEmpty.
     */
    override val hasContent: Boolean get() = content?.historyList != null

    override fun onPause() {
        // Stops change-triggered reloads; the next onAttachView subscribes again.
        disposables.clear()
    }

    fun loadMoreIfNeeded() {
        // Nothing happens until a first list has been loaded.
        val existingItems = content?.historyList ?: return
        // Page numbers start at 1 and date headers are not counted, so 20 existing entries ask for
        // page 3 and 9 entries ask for page 2.
        val existingCount = existingItems.count { it.header == null }
        val requestPageNum = (existingCount / REQUEST_PAGE_SIZE) + 1
        if (hasMorePages && pageLoading != requestPageNum) {
            pageLoading = requestPageNum
            val pageRequest = if (userSession.settings.features.isAIGeneratedWorkoutsEnabled || userSession.settings.features.enableCoachWorkouts) {
                aiWorkoutsRepo.contentHistory(
                    userId = userSession.userId,
                    page = requestPageNum,
                    pageSize = REQUEST_PAGE_SIZE,
                    cachePolicy = CachePolicy.CACHED_NEVER
                ).map { it.size }
            } else {
                workoutsRepo.historyContent(
                    userId = userSession.userId,
                    page = requestPageNum,
                    pageSize = REQUEST_PAGE_SIZE,
                    cachePolicy = CachePolicy.CACHED_NEVER
                ).map { it.size }
            }
            // Only the item count of the requested page is used. Success updates hasMorePages and
            // reloads through loadContent; failure stores an error in the content state and
            // renders it.
            pageRequest
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter)
                .doFinally { pageLoading = 0 }
                .subscribeBy(
                    onSuccess = {
                        hasMorePages = it > existingCount && it >= REQUEST_PAGE_SIZE
                        loadContent()
                    },
                    onError = {
                        setContentState(getContentState()?.copy(throwable = error))
                        render()
                    }
                )
        }
    }

    fun onItemClicked(item: ContentCardItem) {
        if (userSession.settings.features.isAIGeneratedWorkoutsEnabled || userSession.settings.features.enableCoachWorkouts) {
            // Cards of the other type are ignored, as are header entries, which carry neither
            // card.
            item.aiContentCard?.contentItem?.let { getView()?.openAiContentItem(it) }
        } else {
            item.contentCard?.contentItem?.let { getView()?.openContentItem(it) }
        }
    }

    interface View : LceView<HistoryViewModel> {
        fun openAiContentItem(aiContentItem: AiContentItem)

        fun openContentItem(contentItem: ContentItem)
    }
}
