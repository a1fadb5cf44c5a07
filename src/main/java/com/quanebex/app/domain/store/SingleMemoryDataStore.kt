/*
 * Fits the keyed MemoryDataStore to a single value by always passing Unit as the key; each method
 * forwards to its keyed version.
 */
package com.quanebex.app.domain.store

import io.reactivex.Maybe

open class SingleMemoryDataStore<TData : Any>(
    maxSize: Int = 1,
    expiredInMinutes: Int = 20
) : MemoryDataStore<Unit, TData>(
    maxSize = maxSize,
    expiredInMinutes = expiredInMinutes
) {

    fun get(): Maybe<TData> {
        return super.get(Unit)
    }

    fun set(data: TData): Maybe<TData> {
        return super.set(Unit, data)
    }

    fun remove(): Maybe<TData> {
        return super.remove(Unit)
    }
}
