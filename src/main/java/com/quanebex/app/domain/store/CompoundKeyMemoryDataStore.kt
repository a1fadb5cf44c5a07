/*
 * Stores items singly under TKey and as lists per group key. setMany saves the list under its
 * group key, then writes each item through set under the key keyConverter derives; set writes one
 * item and overwrites matching positions in every group list.
 */
package com.quanebex.app.domain.store

import io.reactivex.Completable
import io.reactivex.Maybe

open class CompoundKeyMemoryDataStore<TKey : Any, TData : Any, TGroupKey : Any>(val keyConverter: (TGroupKey, TData) -> TKey)
    : MemoryDataStore<TKey, TData>(10000),
        CompoundKeyDataStore<TKey, TData, TGroupKey> {

    private val groupedData = MemoryDataStore<TGroupKey, MutableList<TData>>()

    override fun clear(): Completable =
            groupedData.clear()
                    .doOnComplete { super<MemoryDataStore>.clear() }
                    .makeHot()

    override fun getMany(groupKey: TGroupKey): Maybe<out MutableList<TData>> =
            groupedData.get(groupKey)

    override fun set(key: TKey, data: TData): Maybe<TData> =
            super.set(key, data)
                    .doAfterSuccess { updateGroupedData(key, data) }
                    .makeHot()

    override fun setMany(groupKey: TGroupKey, data: List<TData>): Maybe<out MutableList<TData>> =
            groupedData
                    .set(groupKey, data.toMutableList())
                    .doOnSuccess {
                        // Goes through the overridden set, so each item also triggers a rescan of
                        // all groups.
                        data.forEach { set(keyConverter(groupKey, it), it) }
                    }
                    .makeHot()

    private fun updateGroupedData(key: TKey, data: TData) {
        groupedData
                .entries()
                .map { m ->
                    (0 until m.second.size).forEach {
                        // A position matches when keyConverter(group key, element) equals the key
                        // being set; a key found in no group is never added to a list.
                        if (keyConverter(m.first, m.second[it]) == key) {
                            m.second[it] = data
                        }
                    }
                }
                .makeHot()
    }
}
