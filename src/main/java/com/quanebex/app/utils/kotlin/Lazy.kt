/*
 * Lazy without synchronization; initialize it from one thread only.
 */
package com.quanebex.app.utils.kotlin

fun <T> lazyNone(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)
