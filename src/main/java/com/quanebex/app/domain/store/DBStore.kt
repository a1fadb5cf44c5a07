/*
 * Wraps a DAO table of expirable entities as a cache keyed by TKey, with subclasses supplying the
 * DAO calls and entity/model mapping. get loads on the IO scheduler and emits the mapped list only
 * when every row is fresh; set stamps each entity with a reset expiration and the key before
 * saving.
 */
package com.quanebex.app.domain.store

import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

abstract class DBStore<TKey : Any, TData : Any, TEntity : Expirable>(protected val expiredInMinutes: Int = 60) {

    operator fun get(key: TKey) =
            loadFromDao(key)
                    .subscribeOn(Schedulers.io())
                    .flatMap { m ->
                        if (m.any() && m.firstOrNull { it.isExpired(expiredInMinutes) } == null) {
                            Maybe.just(m.map { toModel(it) })
                        } else {
                            // Deletes the key's rows, then reports the miss as empty.
                            deleteFromDao(key)

                            Maybe.empty()
                        }
                    }

    protected abstract fun loadFromDao(key: TKey): Maybe<List<TEntity>>
    protected abstract fun deleteFromDao(key: TKey)

    protected abstract fun saveInDao(data: List<TEntity>)

    operator fun set(key: TKey, data: List<TData>) =
            saveInDao(data
                    .map {
                        val entity = toEntity(it)
                        entity.resetExpiration()
                        updateKey(entity, key)

                        entity
                    })

    protected abstract fun toEntity(from: TData): TEntity
    protected abstract fun toModel(from: TEntity): TData

    protected abstract fun updateKey(target: TEntity, key: TKey)
}
