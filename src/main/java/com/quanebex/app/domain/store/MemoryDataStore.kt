/*
 * In-memory key-value store over an LruCache whose entries expire expiredInMinutes after
 * insertion; get drops expired entries, while clear, set and remove start immediately through
 * makeHot.
 */
package com.quanebex.app.domain.store

import android.util.LruCache
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import org.joda.time.DateTime

open class MemoryDataStore<TKey, TData : Any>(maxSize: Int = 50, open val expiredInMinutes: Int = 10) : DataStore<TKey, TData> {

    inner class Entry<TData>(val data: TData) {
        private val insertDate = DateTime()

        fun isExpired(): Boolean {
            // A negative limit disables expiry; with 10, an entry inserted at minute 0 counts as
            // expired from just after minute 10.
            return expiredInMinutes >= 0 && insertDate.plusMinutes(expiredInMinutes).isBeforeNow
        }
    }

    /**
     * Once maxSize entries exist, a put evicts the least recently used one.
     */
    protected val data: LruCache<TKey, Entry<TData>> = LruCache(maxSize)

    override fun clear(): Completable {
        return Completable.fromCallable { data.evictAll() }
            .makeHot()
    }

    override fun entries(): Observable<Pair<TKey, TData>> {
        return keys().map { Pair(it, data.get(it).data) }
    }

    override fun get(key: TKey): Maybe<TData> {
        return Maybe.fromCallable {
            val entry = data[key]
            when {
                entry == null -> null
                entry.isExpired() -> {
                    data.remove(key)
                    null
                }
                else -> entry.data
            }
        }
    }

    override fun keys(): Observable<TKey> {
        // Iterates a snapshot copy; expired keys are skipped here but not removed.
        return Observable.fromIterable(data.snapshot().keys.filter {key ->
            val entry = data[key]
            when {
                entry.isExpired() -> false
                else -> true
            }
        })
    }

    override fun remove(key: TKey): Maybe<TData> {

        return Maybe.fromCallable<TData> {
            data.remove(key)?.data
        }.makeHot()
    }

    override fun set(key: TKey, data: TData): Maybe<TData> {

        return Maybe.fromCallable<TData> {
            // Emits the replaced value, or completes empty if the key was new.
            this.data.put(key, Entry(data))?.data
        }.makeHot()
    }
}
