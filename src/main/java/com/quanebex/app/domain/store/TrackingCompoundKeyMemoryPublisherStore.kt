/*
 * Stores items both one by one, through the inherited store, and as lists per group key in a
 * second MemoryPublisherStore with the same expiry; keyConverter maps a group key and an item to
 * that item's own key. setMany records a group list and then sets each item on its own. Every
 * single set triggers a pass that replaces matching items inside the stored group lists.
 */
package com.quanebex.app.domain.store

import java.util.concurrent.TimeUnit

open class TrackingCompoundKeyMemoryPublisherStore<TKey, TData, TGroupKey>(
        val keyConverter: (TGroupKey, TData) -> TKey,
        expiredInMinutes: Int = 10
) : TrackingMemoryPublisherStore<TKey, TData>(
        expiredInMinutes = expiredInMinutes
) {

    private val groupedData = MemoryPublisherStore<TGroupKey, MutableList<TData>>(
            expiredInMinutes = expiredInMinutes
    )

    val groupPublisher
        get() = trackingPublisher.throttleLatest(50, TimeUnit.MILLISECONDS)

    fun setMany(groupKey: TGroupKey, data: List<TData>) = groupedData.set(groupKey, data.toMutableList())
            .doOnSuccess { data.forEach { set(keyConverter(groupKey, it), it) } }
            .makeHot()

    fun getMany(groupKey: TGroupKey) = groupedData.get(groupKey)

    override fun set(key: TKey, data: TData) = super.set(key, data)
            .doOnSuccess { updateGroupedData(key, data) }
            .makeHot()

    override fun clear() = groupedData.clear()
            .doOnComplete { super.clear() }
            .makeHot()

    // Replaces every grouped item whose converted key matches the updated key
    private fun updateGroupedData(key: TKey, data: TData) {
        groupedData.entries()
                .map { entry ->
                    entry.second.optionalValue?.withIndex()?.forEach {
                        if (keyConverter(entry.first, it.value) == key) {
                            entry.second.optionalValue?.set(it.index, data)
                        }
                    }
                    entry
                }
                .makeHot()
    }
}
