/*
 * Joins grouped-key storage and change-event publishing into one store contract.
 */
package com.quanebex.app.domain.store

interface CompoundKeyChangeTrackingDataStore<TKey, TData, TGroupKey>
    : CompoundKeyDataStore<TKey, TData, TGroupKey>, ChangeTrackingStore<TData> {
}
