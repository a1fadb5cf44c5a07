package com.quanebex.app.concurrent

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * One background thread that runs its tasks in submission order. While paused, a queued task waits
 * before it starts; a task already running is not interrupted. AzureRepo pauses both app executors
 * while the backend reports an outage.
 */
abstract class PausableExecutor :
    ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()) {

    init {
        // The worker is named after the executor for logs, and is a daemon so it never holds the
        // process (or a test JVM) open.
        val name = javaClass.simpleName
        threadFactory = ThreadFactory { runnable -> Thread(runnable, name).apply { isDaemon = true } }
    }

    private val pauseLock = ReentrantLock()
    private val unpaused = pauseLock.newCondition()
    private var isPaused = false

    override fun beforeExecute(t: Thread, r: Runnable) {
        super.beforeExecute(t, r)
        pauseLock.lock()
        try {
            while (isPaused) unpaused.await()
        } catch (e: InterruptedException) {
            // An interrupt while waiting is kept so the task can see it.
            t.interrupt()
        } finally {
            pauseLock.unlock()
        }
    }

    /**
     * Logout ([com.quanebex.app.domain.UtilityRepo]) drops the tasks still waiting; the executor stays
     * open, so a new sign-in in the same process can use it again.
     */
    override fun shutdownNow(): MutableList<Runnable> = ArrayList<Runnable>().also { queue.drainTo(it) }

    fun pause() {
        pauseLock.lock()
        try {
            isPaused = true
        } finally {
            pauseLock.unlock()
        }
    }

    fun resume() {
        pauseLock.lock()
        try {
            isPaused = false
            unpaused.signalAll()
        } finally {
            pauseLock.unlock()
        }
    }
}
