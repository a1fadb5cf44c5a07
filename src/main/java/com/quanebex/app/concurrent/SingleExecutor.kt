package com.quanebex.app.concurrent

import com.squareup.otto.Bus
import java.util.Collections

/**
 * Runs background work that nobody waits for, one task at a time and without bus events (the
 * bus is taken like SerialExecutor's, but nothing is posted on it). A task is named, and only a
 * single task of each name is held at once: a task whose name is already waiting or running is
 * dropped, so repeated requests for the same refresh do not pile up.
 */
class SingleExecutor(bus: Bus) : PausableExecutor() {

    private val names: MutableSet<String> = Collections.synchronizedSet(HashSet())

    fun execute(task: Runnable, name: String) {
        if (!names.add(name)) {
            return
        }
        try {
            execute {
                try {
                    task.run()
                } finally {
                    names.remove(name)
                }
            }
        } catch (e: RuntimeException) {
            // Rejected after shutdown: the name is freed again.
            names.remove(name)
            throw e
        }
    }

    /** The dropped tasks never run, so their names are freed here. */
    override fun shutdownNow(): MutableList<Runnable> = super.shutdownNow().also { names.clear() }
}
