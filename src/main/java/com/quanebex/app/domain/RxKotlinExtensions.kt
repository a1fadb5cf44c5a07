/*
 * Adapts RxJava 2 streams for the app with pairing, Optional conversions, blocking getters that
 * unwrap exceptions, a minimum delay, main-thread delivery and counting of running actions.
 * toOptionalSingle and toMaybeFromOptional convert a Maybe to a Single and back, so the Maybe
 * main-thread variant can reuse the Single one. Each actionCounter variant pairs actionStarted
 * with actionStopped for every subscription.
 */
package com.quanebex.app.domain

import android.os.Looper
import com.quanebex.app.ui.framework.ActionCounter
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.zipWith
import java.util.concurrent.TimeUnit

/**
 * next is subscribed only after this Single succeeds, so the two run one after the other; an error
 * in either fails the pair.
 */
fun <T, R> Single<T>.pairWithNext(next: Single<R>): Single<Pair<T, R>> {
    return this.flatMap { first -> next.map { second -> Pair(first, second) } }
}

fun <T> Observable<T>.takeUntilPredicate(predicate: (T) -> Boolean): Observable<T> {
    return this.takeUntil(Predicate { item -> predicate(item) })
}

fun <T> Maybe<T>.toOptionalSingle(): Single<Optional<T>> {
    // An empty Maybe emits Optional<T>() instead, so the Single succeeds whenever the Maybe does
    // not fail.
    return this.map { item -> Optional<T>(item) }.toSingle(Optional<T>())
}

fun <T> Single<Optional<T>>.toMaybeFromOptional(): Maybe<T> {
    return this.flatMapMaybe { item -> if (item.value != null) Maybe.just(item.value) else Maybe.empty() }
}

fun <T> Maybe<Optional<T>>.switchIfEmptyOfOptional(defaultMaybe: Maybe<T>): Maybe<T> {
    return this.switchIfEmpty(defaultMaybe.map { item -> Optional(item) })
                .valueOfOptional()
}

fun <T> Maybe<Optional<T>>.valueOfOptional(): Maybe<T> {
    return this.flatMap { optional -> if (optional.value != null) Maybe.just(optional.value) else Maybe.empty() }
}

fun Completable.blockingGetThrowCause() {
    // blockingGet returns the error instead of throwing it, and null on completion.
    val error = this.blockingGet()
    if (error != null) {
        throw error.cause ?: error
    }
}

fun <T> Maybe<T>.blockingGetThrowCause(): T? {
    try {
        return this.blockingGet()
    } catch (exception: RuntimeException) {
        // Any RuntimeException that has a cause is unwrapped, so callers see a wrapped checked
        // exception such as IOException instead of the wrapper.
        throw exception.cause ?: exception
    }
}

fun <T> Single<T>.blockingGetThrowCause(): T {
    try {
        return this.blockingGet()
    } catch (exception: RuntimeException) {
        throw exception.cause ?: exception
    }
}

// Emits the result no earlier than the given time after subscription.
fun <T : Any> Single<T>.withMinimumExecutionTime(time: Long, timeUnit: TimeUnit):
        Single<T> {
  // zipWith subscribes to the timer at subscription time, so with 500 ms and a source that
  // finishes in 100 ms the result arrives at about 500 ms, while a source taking 800 ms gets no
  // extra delay; a source error is not held back.
  val timer = Observable.just(Unit)
    .delay(time, timeUnit)
    .single(Unit)


  return this.zipWith(timer).map {
    it.first
  }
}

fun <T> Observable<T>.observeOnMainThreadIfNotAlready(): Observable<T> {

  return this.concatMap {
    // The thread is checked for each item as it is emitted, and an item already on the main thread
    // passes synchronously; concatMap keeps items in order.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      Observable.just(it).observeOn(AndroidSchedulers.mainThread())
    } else {
      Observable.just(it)
    }
  }.onErrorResumeNext(Function {
    // Errors get the same check, so onError also lands on the main thread.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      Observable.error<T>(it).observeOn(AndroidSchedulers.mainThread())
    } else {
      Observable.error(it)
    }
  })
}

fun <T> Single<T>.observeOnMainThreadIfNotAlready(): Single<T> {

  return this.flatMap {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      Single.just(it).observeOn(AndroidSchedulers.mainThread())
    } else {
      Single.just(it)
    }
  }.onErrorResumeNext(Function {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      Single.error<T>(it).observeOn(AndroidSchedulers.mainThread())
    } else {
      Single.error(it)
    }
  })
}

fun <T> Maybe<T>.observeOnMainThreadIfNotAlready(): Maybe<T> {

    // Wrapping in Optional turns an empty result into a value, so completion also reaches the main
    // thread.
    return this.toOptionalSingle()
            .observeOnMainThreadIfNotAlready()
            .toMaybeFromOptional()
}

fun CompositeException.containsExceptionInstance(errorClass: Class<out Throwable>): Boolean {
    // isInstance also matches subclasses of errorClass.
    return this.exceptions.any { errorClass.isInstance(it) }
}

fun <T> Observable<T>.actionCounter(actionCounter: ActionCounter): Observable<T> {
  return this.doOnSubscribe {
    actionCounter.actionStarted()
  }.doFinally {
    actionCounter.actionStopped()
  }
}

fun <T> Single<T>.actionCounter(actionCounter: ActionCounter): Single<T> {
  return this.doOnSubscribe {
    actionCounter.actionStarted()
  }.doFinally {
    actionCounter.actionStopped()
  }
}


fun <T> Maybe<T>.actionCounter(actionCounter: ActionCounter): Maybe<T> {
  return this.doOnSubscribe {
    actionCounter.actionStarted()
  }.doFinally {
    actionCounter.actionStopped()
  }
}

fun Completable.actionCounter(actionCounter: ActionCounter): Completable {
  return this.doOnSubscribe {
    actionCounter.actionStarted()
  }.doFinally {
    actionCounter.actionStopped()
  }
}

fun <T> Maybe<T>.subscribeNullable(onResult: ((T?)-> Unit), onError: (Throwable) -> Unit): Disposable {
    return this.subscribe({
        onResult(it)
    }, {
        onError(it)
    }, {
        // An empty Maybe reaches onResult as null, so one callback handles both a value and no
        // value.
        onResult(null)
    })
}
