/*
 * Holds each key's data in a BehaviorSubject of Optional, so observers see every change and new
 * subscribers get the latest value; get creates the subject on first use. An entry expires a set
 * number of minutes after it was created or last set, and get then pushes an empty Optional.
 * Remove and clear also push an empty Optional, and the key stays registered.
 */
package com.quanebex.app.domain.store

import com.quanebex.app.domain.Optional
import com.quanebex.app.utils.kotlin.isFalseOrNull
import com.quanebex.app.utils.kotlin.isTrueOrNull
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime

open class MemoryPublisherStore<TKey, TData>(
    val expiredInMinutes: Int = 20
) : PublisherStore<TKey, TData> {


    protected val entries: MutableMap<TKey, Entry> = HashMap()

    override fun set(key: TKey, data: TData): Single<Optional<TData>> {
        return Single.fromCallable {
            // Reading through get creates a missing entry and empties an expired one, so prev is
            // empty for expired data and null for a new key.
            val prev = get(key).value
            val entry = entries[key]
            entry?.updateInsertDate()
            get(key).onNext(Optional(data))
            return@fromCallable prev ?: Optional()
        }
    }

    override fun remove(key: TKey): Single<Optional<TData>> {
        return Single.fromCallable {
            val value = get(key).value
            get(key).onNext(Optional())
            return@fromCallable value ?: Optional()
        }
    }

    override fun get(key: TKey): BehaviorSubject<Optional<TData>> = with(entries[key]) {
        when (this) {
            null -> {
                val subject = BehaviorSubject.create<Optional<TData>>()
                val entry = Entry(subject)
                entries[key] = entry
                entry.subject
            }
            else -> when {
                isExpired() -> {
                    subject.onNext(Optional())
                    subject
                }
                else -> subject
            }
        }
    }

    override fun keys(): Observable<TKey> {
        return Observable.fromIterable(entries.keys)
    }

    override fun entries(): Observable<Pair<TKey, BehaviorSubject<Optional<TData>>>> {
        return keys().map { it to get(it) }
    }

    override fun clear() = Completable.fromCallable {
        keys()
            .doOnNext { remove(it).subscribe() }
            .subscribe()
    }

    fun getInternalValue(key: TKey): TData? = entries[key]?.subject?.value?.value

    inner class Entry(val subject: BehaviorSubject<Optional<TData>>) {

        private var insertDate = DateTime.now()

        fun isExpired(): Boolean {
            // Negative minutes turn expiry off; with 20, an entry set at minute 0 counts as
            // expired once the clock passes minute 20.
            return expiredInMinutes >= 0 && insertDate.plusMinutes(expiredInMinutes).isBeforeNow()
        }

        fun updateInsertDate() {
            insertDate = DateTime.now()
        }

        fun setExpiredDate() {
            // Backdating one minute past the window makes isExpired true at once: with 20,
            // insertDate moves 21 minutes back.
            insertDate = DateTime.now().minusMinutes(expiredInMinutes + 1)
        }

    }

    fun expireStoreEntries() {
        entries.values.map { it.setExpiredDate() }
    }

    fun isExpiredOrEmpty(key: TKey): Boolean = entries[key]?.isExpired().isTrueOrNull() || entries[key]?.subject?.hasValue().isFalseOrNull()
}
