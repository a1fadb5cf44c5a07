/*
 * Key-value memory store that publishes a CLEARED event after clear terminates and a CHANGED event
 * with an old/new pair after each successful set or remove.
 */
package com.quanebex.app.domain.store

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.subjects.PublishSubject

open class ChangeTrackingMemoryDataStore<TKey : Any, TData : Any>(override val expiredInMinutes: Int = 10)
    : MemoryDataStore<TKey, TData>(), ChangeTrackingStore<TData> {

    override val publisher = PublishSubject.create<DataStoreEvent<TData?>>()

    override fun clear(): Completable =
            super.clear()
                    .doAfterTerminate { publisher.onNext(DataStoreEvent(DataStoreEvent.StoreEventType.CLEARED, null)) }
                    .makeHot()

    /**
     * Removing an absent key yields null, so the Maybe completes empty and no event is sent;
     * otherwise the event pairs the removed value with null.
     */
    override fun remove(key: TKey): Maybe<TData> =
            Maybe.fromCallable<TData> { data.remove(key)?.data }
                    .doAfterSuccess { publisher.onNext(DataStoreEvent(DataStoreEvent.StoreEventType.CHANGED, Pair(it, null))) }
                    .makeHot()

    override fun set(key: TKey, data: TData): Maybe<TData> {
        // Captured before super.set so the event can carry the replaced value.
        val previous = this.data[key]?.data
        return super.set(key, data)
                .doAfterSuccess { publisher.onNext(DataStoreEvent(DataStoreEvent.StoreEventType.CHANGED, Pair(previous, data))) }
                .makeHot()
    }
}
