/*
 * Loads a user's retention scores from the in-memory store or the API, caching the API results.
 */
package com.quanebex.app.domain

import com.quanebex.afsdk.AF
import com.quanebex.app.api.models.RetentionScore
import com.quanebex.app.api.models.User
import io.reactivex.Single

class RetentionScoresRepo(
    private val af: AF,
    private val store: RetentionScoresStore
) {
    fun get(
        user: User,
        numberOfDays: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Single<List<RetentionScore>> {
        val fromStore = store.get(user.id)
        // Drops resources that have no score, sorts the rest by date, and caches the list under
        // the user id.
        val fromApi = af.user.retentionScores(user.id, numberOfDays)
            .map { userStatsResources ->
                userStatsResources.mapNotNull { it.retentionScore?.toModel() }
                    .sortedWith(RETENTION_SCORE_COMPARATOR)
            }
            .doOnSuccess { store.set(user.id, it) }

        // CACHED_NEVER always calls the API; every other policy calls it only when the store emits
        // nothing.
        return when (cachePolicy) {
            CachePolicy.CACHED_NEVER -> fromApi
            else -> fromStore.switchIfEmpty(fromApi.toMaybe()).toSingle()
        }
    }
}
