/*
 * Shows a member's body-composition scans as a list with a year header above each year's scans,
 * and loads more pages on demand. createObservable fetches page one, sorts and groups it, and puts
 * the rows into the content state. While a view is attached, each change emitted by the repository
 * triggers a reload that is not a refresh. Shared fields track the page in flight and whether more
 * pages remain.
 */
package com.quanebex.app.ui.evolt

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.BodyComposition
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.EvoltHttpException
import com.quanebex.app.domain.EvoltRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.evolt.view.EvoltScanItem
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.ContentState
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class EvoltScansPresenter(
    private val userSession: UserSession,
    private val evoltRepo: EvoltRepo
) : LcePresenter<EvoltScansViewModel, EvoltScansPresenter.View>(true) {
    interface View : LceView<EvoltScansViewModel> {
        fun showScanDetail(item: BodyComposition)
        fun showMemberNotFound()
    }

    /**
     * Drives the refreshing indicator for page loads: the first lambda shows it, the second hides
     * it.
     */
    private val loadingActionCounter = ActionCounter(
        { view?.showRefreshing(true) },
        { view?.hideRefreshing() }
    )

    /**
     * Page being fetched by loadMoreEvoltScansIfNeed, or 0 when none; doFinally resets it so a
     * page can be requested again.
     */
    private var pageLoading = 0
    private var disposables = CompositeDisposable()
    private var hasMorePages = true

    /**
     * Null content or items count as not empty; only a loaded, empty list does.
     */
    override val isContentEmpty: Boolean get() = content?.evoltScanItem?.isEmpty() ?: false

    /**
     * groupBy keeps first-seen key order, so newest-first input gives years newest first: two
     * scans from a later year and one from an earlier year become header, scan, scan, header,
     * scan.
     */
    private fun groupByYear(list: List<BodyComposition>): List<EvoltScanItem> {
        return list.groupBy { it.createdDateTime.year() }
            .flatMap { (year, items) ->
                listOf(EvoltScanItem(header = year.dateTime)) +
                    items.map { EvoltScanItem(bodyComposition = it) }
            }
    }

    private fun subscribeToEvoltScansChanges() {
        val changes = evoltRepo.changes(userSession.userId)
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            changes.subscribeBy(
                onNext = {
                    loadContent(false)
                }
            )
        )
    }

    fun loadMoreEvoltScansIfNeed() {
        val numberOfScans = content?.evoltScanItem?.size ?: return
        // The count includes header rows; with a page size of 20 and 45 rows, the next page is 3.
        val nextPage = (numberOfScans / EvoltRepo.SERVER_QUERY_PAGE_SIZE) + 1
        // Skips when the last page was reached or this page is already in flight.
        if (!hasMorePages || pageLoading == nextPage) return
        pageLoading = nextPage
        // hasMorePages becomes false once a response is no longer than the current row count or is
        // shorter than a full page.
        evoltRepo.bodyCompositions(
            userSession.userId,
            nextPage,
            EvoltRepo.SERVER_QUERY_PAGE_SIZE,
            CachePolicy.CACHED_PREFERRED
        )
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(loadingActionCounter)
            .doFinally { pageLoading = 0 }
            .subscribeBy(
                onError = {
                    setContentState(getContentState()?.copy(throwable = it))
                    render()
                },
                onSuccess = {
                    hasMorePages = it.size > numberOfScans && it.size >= EvoltRepo.SERVER_QUERY_PAGE_SIZE
                }
            )
    }

    fun reload() {
        loadContent(true)
    }

    fun onScanClicked(item: BodyComposition?) {
        item?.let {
            view?.showScanDetail(it)
        }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        subscribeToEvoltScansChanges()
    }

    override fun onPause() {
        // clear, unlike dispose, leaves the container usable for the next attach.
        disposables.clear()
    }

    override fun createObservable(refreshing: Boolean): Observable<EvoltScansViewModel> {
        // Keeps the current rows but drops any earlier throwable before loading.
        setContentState(
            ContentState(
                EvoltScansViewModel(
                    evoltScanItem = content?.evoltScanItem
                ),
                null
            )
        )
        // An explicit refresh or the first attach bypasses the cache.
        val cachePolicy = when {
            refreshing || isFirstAttach() -> CachePolicy.CACHED_NEVER
            else -> CachePolicy.CACHED_PREFERRED
        }
        return evoltRepo.bodyCompositions(
            userSession.userId,
            1,
            cachePolicy = cachePolicy
        ).map {
            val sorted = it.sortedByDescending { scan -> scan.createdDateTime }
            groupByYear(sorted)
        }.toObservable()
            .flatMap {
                Observable.just(content?.copy(evoltScanItem = it))
            }
    }

    override fun onLoadError(throwable: Throwable) {
        // Member-not-found goes to its own view call instead of the generic error handling.
        if (throwable is EvoltHttpException.MemberNotFound) {
            view?.showMemberNotFound()
        } else {
            super.onLoadError(throwable)
        }
    }
}
