/*
 * Reads and updates a user's measurements through the AF client, and mirrors the results into an
 * in-memory store keyed by user id. Reads use the store, the API, or the store with the API as a
 * fallback, depending on the cache policy. The API path keeps only the newest record and writes it
 * back to the store, or writes an empty Optional when there is none.
 */
package com.quanebex.app.domain

import com.quanebex.afsdk.AF
import com.quanebex.afsdk.MeasurementsResource
import com.quanebex.app.api.models.User
import io.reactivex.Maybe
import io.reactivex.Single

class MeasurementsRepo(private val af: AF, private val store: MeasurementsStore) {
    fun getLatest(user: User, cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED): Maybe<Measurements> =
            getLatest(user.id, cachePolicy)

    /**
     * Caches the model built from the API response, not the measurements that were passed in.
     */
    fun update(user: User, measurements: Measurements): Single<Measurements> {
        return af.user
                .updateMeasurements(user.id, measurements.toResource())
                .map { it.toModel() }
                .doOnSuccess { store[user.id] = Optional(it) }
    }

    /**
     * Null record dates sort last. Given records dated 100 and 200 millis plus one undated record,
     * the one at 200 is kept.
     */
    fun getLatest(userId: Int, cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED): Maybe<Measurements> {
        val storeMaybe = store[userId]

        // Newest record first; an empty result clears the cached entry
        val apiSingle: Maybe<Measurements> = af.user
                .measurements(userId)
                .map { list -> list.sortedByDescending { it.recordDate?.millis } }
                .flatMapMaybe { measurementsList ->
                    measurementsList.firstOrNull()?.let { Maybe.just(it) } ?: Maybe.empty()
                }
                .map(MeasurementsResource::toModel)
                .doOnSuccess { store[userId] = Optional(it) }
                .doOnComplete { store[userId] = Optional() }

        return when(cachePolicy) {
            CachePolicy.CACHED_ONLY -> storeMaybe.valueOfOptional()
            CachePolicy.CACHED_PREFERRED -> storeMaybe.switchIfEmptyOfOptional(apiSingle)
            CachePolicy.CACHED_NEVER -> apiSingle
        }
    }
}
