/*
 * Clears the selected store eagerly whenever the Single succeeds; the selector runs at that
 * moment.
 */
@file:JvmName("DataStoreKt")

package com.quanebex.app.domain.store

import io.reactivex.Single

fun <T> Single<T>.onSuccessClearStore(storeSelector: () -> DataStore<*, *>): Single<T> {
    return doOnSuccess {
        storeSelector().clear().makeHot()
    }
}
