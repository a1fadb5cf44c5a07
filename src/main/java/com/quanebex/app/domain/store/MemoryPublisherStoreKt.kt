/*
 * Unwraps a subject's latest Optional to its data, giving null when the subject has emitted
 * nothing.
 */
@file:JvmName("MemoryPublisherStoreKt")

package com.quanebex.app.domain.store

import com.quanebex.app.domain.Optional
import io.reactivex.subjects.BehaviorSubject

val <TData> BehaviorSubject<Optional<TData>>.optionalValue: TData?
    get() = value?.value
