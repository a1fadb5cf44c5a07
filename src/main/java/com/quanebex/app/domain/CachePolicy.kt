/*
 * Chooses whether a Maybe or Observable comes from the cache, the network, or the cache with a
 * network fallback, depending on the constant.
 */
package com.quanebex.app.domain

import io.reactivex.Maybe
import io.reactivex.Observable

enum class CachePolicy {
    CACHED_PREFERRED,
    CACHED_ONLY,
    CACHED_NEVER;

    fun <T> applyMaybe(cacheOp: Maybe<T>, networkOp: Maybe<T>) = when (this) {
        CACHED_ONLY -> cacheOp
        // The network source runs only if the cache completes without emitting, and a cache error
        // is passed on rather than falling back.
        CACHED_PREFERRED -> cacheOp.switchIfEmpty(networkOp)
        CACHED_NEVER -> networkOp
    }

    fun<T> applyObservable(cacheOp: Observable<T>, networkOp: Observable<T>) = when (this) {
        CACHED_ONLY -> cacheOp
        CACHED_PREFERRED -> cacheOp.switchIfEmpty(networkOp)
        CACHED_NEVER -> networkOp
    }
}
