/*
 * Applies updateFunction atomically by retrying compareAndSet; under contention updateFunction may
 * run several times.
 */
package com.quanebex.app.utils.kotlin

import java.util.concurrent.atomic.AtomicInteger

fun AtomicInteger.updateAndGetValue(updateFunction: (Int) -> Int): Int {
  while (true) {
    val prev = get()
    val next = updateFunction(prev)
    if (compareAndSet(prev, next)) {
      return next
    }
  }
}
