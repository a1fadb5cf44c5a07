package com.quanebex.app.concurrent

import com.squareup.otto.Bus
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs work the user waits for, one task at a time. [Event.Start] is posted when work arrives on an
 * idle executor and [Event.Stop] when the last pending task has finished, so a screen can show one
 * spinner for a whole burst of tasks. submit() goes through execute(), so it is tracked as well.
 */
class SerialExecutor(private val bus: Bus) : PausableExecutor() {

    enum class Event { Start, Stop }

    private val pending = AtomicInteger(0)

    override fun execute(command: Runnable) {
        if (pending.getAndIncrement() == 0) {
            bus.post(Event.Start)
        }
        try {
            super.execute {
                try {
                    command.run()
                } finally {
                    finishOne()
                }
            }
        } catch (e: RuntimeException) {
            // Rejected after shutdown: the task never runs, so its count is taken back.
            finishOne()
            throw e
        }
    }

    /** The dropped tasks never run, so their counts are taken back. */
    override fun shutdownNow(): MutableList<Runnable> = super.shutdownNow().also { dropped -> dropped.forEach { _ -> finishOne() } }

    private fun finishOne() {
        if (pending.decrementAndGet() == 0) {
            bus.post(Event.Stop)
        }
    }
}
