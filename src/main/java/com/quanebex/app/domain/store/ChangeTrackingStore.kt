/*
 * Contract for stores that expose a stream of change events to observers.
 */
package com.quanebex.app.domain.store

import io.reactivex.Observable

interface ChangeTrackingStore<TData> {
    val publisher: Observable<DataStoreEvent<TData?>>
}
