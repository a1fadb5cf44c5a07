/*
 * Each makeHot subscribes to the source right away so its work starts without a caller, and
 * returns the source with a hook that disposes that first subscription when a later subscriber
 * disposes.
 */
@file:JvmName("MemoryDataStoreKt")

package com.quanebex.app.domain.store

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

fun Completable.makeHot(): Completable {
    val disposable = subscribe()
    return doOnDispose { disposable.dispose() }
}

fun <T> Maybe<T>.makeHot(): Maybe<T> {
    val disposable = subscribe()
    return doOnDispose { disposable.dispose() }
}

fun <T: Any> Single<T>.makeHot(): Single<T> {
    val disposable = subscribe()
    return doOnDispose { disposable.dispose() }
}

fun <T: Any> Observable<T>.makeHot(): Observable<T> {
    val disposable = subscribe()
    return doOnDispose { disposable.dispose() }
}
