/*
 * Runs a club member search driven by typed filter text, and keeps the coaches shown on the found
 * members current. Text goes into a PublishSubject and is debounced. Only a value that differs
 * from the stored filter is saved and starts a forced, refreshing load. createObservable then
 * queries the member repository, or yields an empty list for short filters. Coach change events
 * rewrite the matching members in the current content. Both subscriptions are made in onAttachView
 * and dropped in onPause.
 */
package com.quanebex.app.ui.relationships

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClubMember
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.MemberRepo
import com.quanebex.app.domain.toGymEmployeeModel
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import com.quanebex.app.utils.kotlin.isTrueOrNull
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit

class ClubMembersPresenter(
    private val userSession: UserSession,
    private val memberRepo: MemberRepo,
    private val coachRepo: CoachRepo
) : LcePresenter<List<ClubMember>, ClubMembersPresenter.View>(true) {
    interface View : LceView<List<ClubMember>> {
        fun showMemberDetails(clubMember: ClubMember)
    }

    private var filterText: String? = null
    private val filterSubject: PublishSubject<String> = PublishSubject.create<String>()
    private var searchDisposable: Disposable? = null
    private val disposables = CompositeDisposable()

    override val isContentEmpty: Boolean
        get() = content?.isEmpty().isTrueOrNull()

    fun getFilterText(): String? {
        return filterText
    }

    fun hasMinimumFilterLength(): Boolean {
        return (filterText?.length ?: 0) >= MIN_FILTER_LENGTH
    }

    fun onFilterTextChanged(newFilterText: String?) {
        // Trimming and lowercasing make inputs such as "  Jo " and "jo" equal, so the debounced
        // comparison skips a repeat search; null input becomes an empty string.
        val text = newFilterText?.trim()?.lowercase(Locale.getDefault()).orEmpty()
        filterSubject.onNext(text)
    }

    fun onMemberClicked(clubMember: ClubMember) {
        view?.showMemberDetails(clubMember)
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        searchDisposable = filterSubject
            .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text ->
                if (text != getFilterText()) {
                    setFilterText(text)
                    // refreshing = true is what makes createObservable run the repository search
                    // instead of replaying the current content.
                    loadContent(refreshing = true, forceLoading = true)
                }
            }

        subscribeToCoachChanges()
    }

    fun setFilterText(text: String?) {
        filterText = text
    }

    override fun onPause() {
        super.onPause()
        // Both subscriptions are recreated in onAttachView.
        disposables.clear()
        searchDisposable?.dispose()
    }

    override fun createObservable(refreshing: Boolean): Observable<List<ClubMember>> {
        if (!refreshing) {
            // Non-refreshing loads replay what is already shown, or an empty list when there is no
            // content yet.
            return Observable.just(content.orEmpty())
        }

        val filter = filterText.orEmpty()
        return if (filter.length >= MIN_FILTER_LENGTH) {
            memberRepo.membersSearch(userSession.clubId, filter).toObservable()
        } else {
            // A one-character filter such as "j" has length 1, below 2, so the list is emptied
            // without calling the repository.
            Observable.just(emptyList())
        }
    }

    private fun subscribeToCoachChanges() {
        // Clearing first keeps repeated attaches from stacking several coach listeners.
        disposables.clear()

        val coachChanges = coachRepo.getChangesTracker().observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            coachChanges.subscribeBy(onNext = { (userId, coach) ->
                val members = content ?: return@subscribeBy
                var hasChanges = false
                val updatedMembers = members.map {
                    // Only members whose user id matches the event are copied with the new coach;
                    // a null coach leaves the member with no coach.
                    if (it.user.id == userId) {
                        hasChanges = true
                        it.copy(coach = coach?.toGymEmployeeModel())
                    } else {
                        it
                    }
                }

                if (hasChanges) {
                    // Content is replaced only when some member matched, so events for users who
                    // are not in the list change nothing.
                    setContent(updatedMembers)
                }
            })
        )
    }

    companion object {
        // Do not filter before two letters
        private const val MIN_FILTER_LENGTH = 2

        /**
         * Milliseconds that must pass after the last text change before the filter is applied.
         */
        private const val DEBOUNCE_INTERVAL = 500L
    }
}
