/*
 * Loads a club's staff list, lets the user narrow it with a text filter and records the chosen
 * staff member in the management model. createObservable fetches, sorts and filters staff into
 * StaffContent. onFilterChanged refilters the stored full list off the main thread. The loading
 * and filtering paths share filterText and model.
 */
package com.quanebex.app.ui.relationships

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.ClubStaff
import com.quanebex.app.domain.StaffRepo
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class ClubStaffPresenter(
    private val userSession: UserSession,
    private val staffRepo: StaffRepo,
    private var model: MemberManageModel
) : LcePresenter<StaffContent, ClubStaffPresenter.View>(true) {

    interface View : LceView<StaffContent> {
        fun showChangeModel(model: MemberManageModel)
        fun showCompleteModel(manageModel: MemberManageCompleteModel)
    }

    /**
     * Stored trimmed and lowercased; null means no filter, so every staff member is kept.
     */
    private var filterText: String? = null

    private var filterDisposable: Disposable? = null

    /**
     * Tests the filtered list, so a filter matching nobody counts as empty; null content gives
     * false.
     */
    override val isContentEmpty: Boolean get() = content?.filteredStaff?.isEmpty() == true

    fun getFilterText() = filterText

    fun getModel() = model

    fun renderModel(model: MemberManageModel) {
        view?.showCompleteModel(model.toComplete())
    }

    fun onFilterChanged(newFilterText: String?) {
        // The filter is normalized before comparing, so " Jo" and "jo" count as the same filter.
        val filterText = newFilterText?.trim()?.lowercase(Locale.getDefault())
        if (filterText == this.filterText) { // Nothing has changed
            return
        }
        this.filterText = filterText
        val staffContent = content
        // Before content loads, only the text is stored; createObservable applies it when staff
        // arrive.
        if (staffContent != null) {
            // Disposing the previous run keeps a slower, stale filter result from overwriting a
            // newer one.
            this.filterDisposable?.dispose()
            this.filterDisposable = Single.just(staffContent.staff)
                .subscribeOn(Schedulers.io())
                .map { staff ->
                    StaffContent(staff, filterStaff(staff))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { staffContent ->
                    setContentState(getContentState()?.copy(content = staffContent))
                    // Rendering only happens if a content state exists to show.
                    if (getContentState() != null) {
                        render()
                    }
                }
        }
    }

    fun onStaffSelected(staff: ClubStaff) {
        model = model.copy(staff = staff)
        // The staff member is always stored, but the view is told only once the model is complete.
        if (model.isComplete()) {
            if (model.type == MemberManageModel.Type.CHANGE) {
                view?.showChangeModel(model)
            } else {
                view?.showCompleteModel(model.toComplete())
            }
        }
    }

    override fun createObservable(refreshing: Boolean): Observable<StaffContent> {
        // A refresh skips the cache entirely; a normal load prefers cached staff.
        val policy = when (refreshing) {
            true  -> CachePolicy.CACHED_NEVER
            false -> CachePolicy.CACHED_PREFERRED
        }
        // The current model is read when staff arrive, so the member's current coach is dropped
        // from the list.
        return staffRepo.staff(userSession.clubId, policy)
            .map { staff -> staff.sortedBy { it.user.fullName } }
            .map { staff ->
                staff.filter { staff -> staff.user.id.toLong() != getModel().member?.coach?.id }
            }
            .map { staff ->
                StaffContent(staff, filterStaff(staff))
            }
    }

    // Keeps staff whose lowercased full name contains the filter characters in order
    fun filterStaff(staff: List<ClubStaff>): List<ClubStaff> {
        // Each filter character consumes the name up to its first match. For filter "jn", "john"
        // leaves "ohn", then "" (kept), while "nej" leaves "" and then fails on 'n'.
        return staff
            .map {
                Pair(it, it.user.fullName.lowercase(Locale.getDefault()))
            }
            .let { pairs ->
                filterText?.fold(pairs) { withKeywords, char ->
                    withKeywords.flatMap { pair ->
                        val charIndex = pair.second.indexOf(char)
                        when {
                            charIndex == -1
                                -> emptyList()
                            charIndex != pair.second.lastIndex -> listOf(
                                Pair(pair.first, pair.second.substring(charIndex + 1))
                            )
                            else -> listOf(
                                Pair(pair.first, "")
                            )
                        }
                    }
                } ?: pairs
            }
            .map {
                it.first
            }
    }

}
