/*
 * Extends DataStore with whole-group writes and reads addressed by a group key, alongside
 * single-key access.
 */
package com.quanebex.app.domain.store

import io.reactivex.Maybe

interface CompoundKeyDataStore<TKey, TData, TGroupKey> : DataStore<TKey, TData> {
    fun setMany(groupKey: TGroupKey, data: List<TData>): Maybe<out MutableList<TData>>
    fun getMany(groupKey: TGroupKey): Maybe<out MutableList<TData>>
}
