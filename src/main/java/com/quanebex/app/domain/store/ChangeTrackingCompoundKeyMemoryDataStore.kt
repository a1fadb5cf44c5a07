/*
 * Adds change events to the compound-key in-memory store: clear and set push DataStoreEvent values
 * onto one PublishSubject, which listeners read directly or through the throttled groupPublisher.
 */
package com.quanebex.app.domain.store

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

open class ChangeTrackingCompoundKeyMemoryDataStore<TKey : Any, TData : Any, TGroupKey : Any>(
        keyConverter: (TGroupKey, TData) -> TKey)
    : CompoundKeyMemoryDataStore<TKey, TData, TGroupKey>(keyConverter),
        CompoundKeyChangeTrackingDataStore<TKey, TData, TGroupKey> {

    override val publisher = PublishSubject.create<DataStoreEvent<TData?>>()
    /**
     * Thins bursts, such as setMany writing item after item, to at most the first and latest event
     * per 50 ms window.
     */
    val groupPublisher: Observable<DataStoreEvent<TData?>>
        get() = publisher.throttleLatest(50, TimeUnit.MILLISECONDS)

    override fun clear(): Completable =
            super.clear()
                    .doAfterTerminate { publisher.onNext(DataStoreEvent(DataStoreEvent.StoreEventType.CLEARED, null)) }
                    .makeHot()

    override fun set(key: TKey, data: TData): Maybe<TData> {
        // Read at call time, before super.set, so CHANGED pairs the old value, null for a new key,
        // with the new one.
        val previous = this.data[key]?.data
        return super.set(key, data)
                .doAfterSuccess { publisher.onNext(DataStoreEvent(DataStoreEvent.StoreEventType.CHANGED, Pair(previous, data))) }
                .makeHot()
    }
}
