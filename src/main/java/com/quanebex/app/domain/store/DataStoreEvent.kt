/*
 * Store event: its kind plus an optional pair of values.
 */
package com.quanebex.app.domain.store

data class DataStoreEvent<TData>(
    val type: StoreEventType,
    val data: Pair<TData, TData>?
) {

    /**
     * True only for CHANGED with differing pair values.
     */
    val isDataChange: Boolean get() = type == StoreEventType.CHANGED && data != null && data.first != data.second

    enum class StoreEventType {
        CHANGED,
        REMOVED,
        CLEARED
    }
}
