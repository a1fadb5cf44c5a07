package com.quanebex.app.utils.kotlin

import android.util.SparseArray

/**
 * Check if two collections contain exactly the same elements,
 * where `null` is not considered equals to empty collection
 */
fun <T> Collection<T>.hasSameElements(collection: Collection<T>?) =
    collection != null && size == collection.size && containsAll(collection)

/**
 * Keys come back in index order, which SparseArray keeps sorted ascending by key.
 */
fun <T> SparseArray<T>.keyList(): List<Int> = mutableListOf<Int>().apply {
    this@keyList.run {
        for (i in 0 until size()) {
            add(keyAt(i))
        }
    }
}

/**
 * Values come back in the same index order as keyList, so the two lists pair up by position.
 */
fun <T> SparseArray<T>.valueList(): List<T> = mutableListOf<T>().apply {
    this@valueList.run {
        for (i in 0 until size()) {
            add(valueAt(i))
        }
    }
}
