package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.app.ui.framework.findHttpException
import io.reactivex.Single

class MemberRepo(private val afa: AFA) {

    /**
     * Searches the members of a club by name.
     *
     * @param clubId
     * The id of the gym or club
     * @param name
     * The name to search for
     * @return the matching members, or an empty list if the service answers with a 404
     */
    fun membersSearch(clubId: String, name: String): Single<List<ClubMember>> {
        // The 404 fallback runs before the ClubMember mapping, so an empty result maps to no
        // members.
        return afa.members.search(clubId, name)
                .map { it.members }
                .onErrorResumeNext { throwable: Throwable ->
                    // a 404 is treated as an empty result
                    val e = throwable.findHttpException()
                    // Only a 404 becomes an empty list. Any other status, or an error with no HTTP
                    // exception inside, is passed on unchanged.
                    if (e != null && e.code() == 404) {
                        Single.just(emptyList())
                    } else {
                        Single.error(throwable)
                    }
                }
                .map { it.map { it.toClubMember(afa) } }
    }
}
