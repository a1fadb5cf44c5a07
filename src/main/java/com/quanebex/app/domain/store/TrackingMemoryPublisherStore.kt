/*
 * Wraps the in-memory store so each successful set or remove also emits the key and new value on
 * trackingPublisher, a BehaviorSubject that replays the latest change to new subscribers.
 */
package com.quanebex.app.domain.store

import com.quanebex.app.domain.Optional

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import kotlin.Pair

/**
 * Memory publisher store, include tracking publisher
 */
open class TrackingMemoryPublisherStore<TKey, TData>(
    expiredInMinutes: Int = 10
): MemoryPublisherStore<TKey, TData>(expiredInMinutes) {

    /**
     * Publish <TKey, TData?> items, when inserting/updating or removing data
     */
    val trackingPublisher: BehaviorSubject<Pair<TKey, TData?>> = BehaviorSubject.create()

    override fun remove(key: TKey): Single<Optional<TData>> {
        // Emits (key, null) to mark a removal, and only once the returned Single is subscribed and
        // succeeds.
        return super.remove(key).doOnSuccess { trackingPublisher.onNext(key to null) }
    }

    override fun set(key: TKey, data: TData): Single<Optional<TData>> {
        return super.set(key, data).doOnSuccess { trackingPublisher.onNext(key to data) }
    }
}
