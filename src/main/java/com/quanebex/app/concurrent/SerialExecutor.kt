package com.quanebex.app.concurrent

import android.os.Handler
import android.os.Looper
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

    // Both events go through the main queue, in the order the count changed: a Start posted on the
    // main thread must not overtake a Stop still queued from the worker.
    private val main = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        synchronized(pending) {
            if (pending.getAndIncrement() == 0) {
                main.post { bus.post(Event.Start) }
            }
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
        synchronized(pending) {
            if (pending.decrementAndGet() == 0) {
                main.post { bus.post(Event.Stop) }
            }
        }
    }
}
