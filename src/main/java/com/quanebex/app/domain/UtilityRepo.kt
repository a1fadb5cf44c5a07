/*
 * Stops the app's serial and single executors on demand.
 */
package com.quanebex.app.domain

import com.quanebex.app.concurrent.SerialExecutor
import com.quanebex.app.concurrent.SingleExecutor
import io.reactivex.Completable

class UtilityRepo(
    private val singleExecutor: SingleExecutor,
    private val serialExecutor: SerialExecutor) {

    /** Shutdown executors. */
    fun shutdownExecutors() = Completable.fromCallable {
        // Both shutdownNow calls run when the Completable is subscribed, not when the method is
        // called, and the serial executor stops first.
        serialExecutor.shutdownNow()
        singleExecutor.shutdownNow()
    }
}
