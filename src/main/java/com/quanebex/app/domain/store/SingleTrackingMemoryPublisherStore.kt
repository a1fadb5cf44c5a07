/*
 * Narrows MemoryPublisherStore to one slot keyed by Unit, with a ten-minute default expiry instead
 * of twenty; after removal or expiry, the subject from get emits an empty Optional.
 */
package com.quanebex.app.domain.store

import com.quanebex.app.domain.Optional
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

open class SingleTrackingMemoryPublisherStore<TData>(
        expiredInMinutes: Int = 10
) : MemoryPublisherStore<Unit, TData>(
        expiredInMinutes = expiredInMinutes
) {

    fun get(): BehaviorSubject<Optional<TData>> {
        return super.get(Unit)
    }

    fun set(data: TData): Single<Optional<TData>> {
        return super.set(Unit, data)
    }

    fun remove(): Single<Optional<TData>> {
        return super.remove(Unit)
    }
}
