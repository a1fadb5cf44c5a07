/*
 * Loads and updates a user's unit settings from an in-memory store or the AF user API. Every
 * successful API result is written back to the store under the user's id. get chooses the source
 * by CachePolicy, and CACHED_PREFERRED is the default.
 */
package com.quanebex.app.domain

import com.quanebex.afsdk.AF
import com.quanebex.app.api.models.Units
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.CachePolicy.CACHED_NEVER
import com.quanebex.app.domain.CachePolicy.CACHED_ONLY
import com.quanebex.app.domain.CachePolicy.CACHED_PREFERRED
import io.reactivex.Maybe
import io.reactivex.Single

class UserUnitsRepo(private val af: AF, private val store: UserUnitsStore) {

    fun get(user: User, cachePolicy: CachePolicy = CACHED_PREFERRED): Maybe<Units> = when(cachePolicy) {
        // The store is read first, and the API is used only when the store emits nothing; that API
        // result then fills the store.
        CACHED_PREFERRED -> storeGet(user).switchIfEmpty(apiGet(user))
        CACHED_ONLY -> storeGet(user)
        CACHED_NEVER -> apiGet(user)
    }

    private fun storeGet(user: User): Maybe<Units> = store.get(user.id)

    /**
     * Any error is wrapped in RepoException, and the store write runs only on success, so a failed
     * call leaves the cache unchanged.
     */
    private fun apiGet(user: User): Maybe<Units> = af.user.units(user.id)
        .map { it.toModel() }
        .onErrorResumeNext { t: Throwable -> Maybe.error<Units>(RepoException(cause = t)) }
        .doOnSuccess { store.set(user.id, it) }

    /**
     * Sends the new units, then caches the units the server returns rather than the ones passed
     * in.
     */
    fun update(user: User, units: Units): Single<Units> = af.user.updateUnits(user.id, units.toRequest())
        .map { it.toModel() }
        .onErrorResumeNext { t: Throwable -> Single.error<Units>(RepoException(cause = t)) }
        .doOnSuccess { store.set(user.id, it) }
}
