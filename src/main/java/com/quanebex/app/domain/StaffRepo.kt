/*
 * Loads a club's staff from the AFA API in pages of 25 and converts each entry to ClubStaff. It
 * emits the growing list after every page and saves the full list under the club id only when
 * paging completes. CACHED_NEVER goes straight to the network. Every other policy reads the store
 * and uses the network only when the store yields nothing.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.StaffResource
import io.reactivex.Observable
import io.reactivex.Single

class StaffRepo(private val afa: AFA, val store: StaffStore) {

    private fun getPage(clubId: String, page: Int, pageSize: Int): Single<List<StaffResource>> {
        return afa.staff.clubStaff(clubId, page, pageSize).map { it.staff }
    }

    fun staff(clubId: String, cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED): Observable<List<ClubStaff>> {
        val cached = store.getMany(clubId).map { it.toList() }

        val acc = mutableListOf<ClubStaff>()
        // Paging stops after the first page shorter than 25, which is still included, or after 100
        // pages. A full last page costs one extra request.
        val remote = Observable.range(1, PAGE_LIMIT).concatMap { page ->
            getPage(clubId, page, PAGE_SIZE)
                    .toObservable()
        }
                .takeUntilPredicate { it.size != PAGE_SIZE }
                .map { it.map { it.toClubStaff(afa) } }
                .scan(acc) { a, s ->
                    a.addAll(s)
                    a
                }
                .skip(1)
                .map { it.toList() }
                .doOnComplete {
                    store.setMany(clubId, acc)
                }

        return when (cachePolicy) {
            CachePolicy.CACHED_NEVER -> remote
            else -> cached.toObservable().switchIfEmpty(remote)
        }
    }

    companion object {
        private const val PAGE_LIMIT = 100
        private const val PAGE_SIZE = 25
    }
}
