/*
 * Loads a club's session schedule as week-grouped items and opens a chosen session in the view. On
 * attach, each emission from the repo's publisher reloads content on the main thread until onPause
 * clears that subscription. createObservable fetches sessions for the user's club and the model's
 * type, choosing the cache policy from the refreshing flag. It sorts the sessions by start time
 * and turns them into week header and session items.
 */
package com.quanebex.app.ui.clubschedule

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.ClubSession
import com.quanebex.app.domain.ClubSessionRepo
import com.quanebex.app.ui.clubschedule.view.ClubSessionChunkItem
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class ClubSchedulePresenter(
    private val clubSessionRepo: ClubSessionRepo,
    private val userSession: UserSession,
    private val clubScheduleModel: ClubScheduleModel
) : LcePresenter<List<ClubSessionChunkItem>, ClubSchedulePresenter.View>(true) {

    /**
     * Holds the repo publisher subscription taken in onAttachView until the view pauses.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Null content, as before any load, counts as empty, as does an empty list.
     */
    override val isContentEmpty: Boolean
        get() = content?.isEmpty() ?: true

    interface View : LceView<List<ClubSessionChunkItem>> {
        fun showSession(session: ClubSession)
    }

    fun onSessionSelected(session: ClubSession) {
        view?.showSession(session)
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Reload whenever the club sessions change.
        subscriptions.add(
            clubSessionRepo.publisher()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { loadContent() }
        )
    }

    fun reload() {
        loadContent(true)
    }

    /**
     * Ends the publisher-driven reloads taken in onAttachView.
     */
    override fun onPause() {
        super.onPause()
        // clear() disposes the publisher subscription but keeps the composite usable, so a later
        // onAttachView can add a new one.
        subscriptions.clear()
    }

    override fun createObservable(refreshing: Boolean): Observable<List<ClubSessionChunkItem>> {
        val policy = if (refreshing) CachePolicy.CACHED_NEVER else CachePolicy.CACHED_PREFERRED
        return clubSessionRepo
            .clubSchedule(userSession.clubId, sessionType = clubScheduleModel.type.toSessionType(), cachePolicy = policy)
            // Sort the sessions and chunk them
            .map { sessions ->
                sessions.sortedWith(sessionComparator)
                    .let { it.buildChunkItemsByWeek() }
            }
    }
}
