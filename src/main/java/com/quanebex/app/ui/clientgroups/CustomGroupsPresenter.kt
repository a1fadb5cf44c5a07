/*
 * Loads the signed-in user's client groups for a load-content-error screen and forwards taps to
 * the view. createObservable fetches the groups and sorts them, and refresh reloads with caching
 * bypassed. Taps go through view?. so they are ignored while no view is attached.
 */
package com.quanebex.app.ui.clientgroups

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.ClientGroup
import com.quanebex.app.domain.ClientGroupRepo
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import io.reactivex.Observable

class CustomGroupsPresenter(private val clientGroupRepo: ClientGroupRepo,
                            private val userSession: UserSession
) : LcePresenter<List<ClientGroup>, CustomGroupsPresenter.View>(true) {

    /**
     * Counts as empty both before anything has loaded (null) and when the user has zero groups.
     */
    override val isContentEmpty: Boolean get() = content.isNullOrEmpty()

    /**
     * refreshing=true uses CACHED_NEVER to force a fetch; otherwise cached data is preferred.
     * Results are sorted by name with String ordering, so ["Yoga", "Boxing"] becomes ["Boxing",
     * "Yoga"], and uppercase names sort before lowercase ones.
     */
    override fun createObservable(refreshing: Boolean): Observable<List<ClientGroup>> {
        return clientGroupRepo.fetchGroups(
            userId = userSession.userId,
            cachePolicy = if (refreshing) CachePolicy.CACHED_NEVER else CachePolicy.CACHED_PREFERRED
        )
            .map { it.sortedBy { group -> group.name } }
            .toObservable()
    }

    fun onCreateClick() {
        view?.openCreateGroup()
    }

    interface View : LceView<List<ClientGroup>> {
        fun openGroup(clientGroup: ClientGroup)
        fun openCreateGroup()
    }

    fun onGroupClick(clientGroup: ClientGroup) {
        view?.openGroup(clientGroup)
    }

    fun refresh() = loadContent(true)
}
