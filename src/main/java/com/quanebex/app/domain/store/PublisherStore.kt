/*
 * A keyed store in which each key maps to a BehaviorSubject of Optional data that readers can
 * observe; set and remove return the previous value wrapped in Optional.
 */
package com.quanebex.app.domain.store

import com.quanebex.app.domain.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

interface PublisherStore<TKey, TData> {

    operator fun set(key: TKey, data: TData): Single<Optional<TData>>

    fun remove(key: TKey): Single<Optional<TData>>

    operator fun get(key: TKey): BehaviorSubject<Optional<TData>>

    fun clear(): Completable

    fun keys(): Observable<TKey>

    fun entries(): Observable<Pair<TKey, BehaviorSubject<Optional<TData>>>>
}
