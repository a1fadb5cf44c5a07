/*
 * Reactive key-value contract: single-key reads, writes and removals return Maybe, enumeration
 * returns Observable and clearing returns Completable.
 */
package com.quanebex.app.domain.store

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

interface DataStore<TKey, TData> {
    operator fun get(key: TKey): Maybe<TData>
    fun keys(): Observable<TKey>
    fun entries(): Observable<Pair<TKey, TData>>
    fun clear(): Completable
    operator fun set(key: TKey, data: TData): Maybe<TData>
    fun remove(key: TKey): Maybe<TData>
}
