/*
 * Counts outstanding tasks: enter raises the count, and leave lowers it. The block given to notify
 * runs whenever notify or leave finds the count at zero or below.
 */
package com.vi.datasdk.util

internal class DispatchGroup {
    private var count = 0
    private var runnable: (() -> Unit)? = null

    private fun notifyGroup() {
        if (count <= 0) {
            runnable?.invoke()
        }
    }

    @Synchronized
    fun enter() {
        count++
    }

    @Synchronized
    fun leave() {
        count--
        notifyGroup()
    }

    @Synchronized
    fun notify(r: () -> Unit) {
        runnable = r
        notifyGroup()
    }
}
