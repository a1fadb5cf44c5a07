/*
 * Tracks whether the Azure backend reports itself down and holds the serial and single executors
 * on that answer. Construction loads a saved down-until time into the store. fetchStatus pauses
 * both executors, saves and publishes any reported down time, and clears saved state on a
 * no-network error. At the end it resumes the executors only if the stored status is missing or
 * not down. The status property exposes the store's subject to observers.
 */
package com.quanebex.app.domain

import android.content.SharedPreferences
import com.quanebex.app.afmobileblobsdk.AFMobileBlob
import com.quanebex.app.afmobileblobsdk.AzureStatus
import com.quanebex.app.afmobileblobsdk.AzureStatusResource
import com.quanebex.app.concurrent.SerialExecutor
import com.quanebex.app.concurrent.SingleExecutor
import com.quanebex.app.domain.store.optionalValue
import com.quanebex.app.ui.framework.isNoNetworkConnection
import com.quanebex.app.utils.kotlin.isFalseOrNull
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class AzureRepo(
    private val azure: AFMobileBlob,
    private val azureStore: AzureStore,
    private val sharedPreferences: SharedPreferences,
    private val singleExecutor: SingleExecutor,
    private val serialExecutor: SerialExecutor
) {

    private val isFetching: AtomicBoolean = AtomicBoolean(false)

    init {
        // Falls back to 0 when nothing is saved, and a status is still published from that value.
        val downUntil = sharedPreferences.getLong("azure_down_until", 0L)
        azureStore.set(AzureStatus(DateTime(downUntil)))
            .subscribe()
    }

    private fun pauseAllExecutors() {
        serialExecutor.pause()
        singleExecutor.pause()
    }

    private fun resumeAllExecutors() {
        serialExecutor.resume()
        singleExecutor.resume()
    }

    fun fetchStatus() {
        // Only one fetch runs at a time, and a call made while another is in flight is dropped.
        if (!isFetching.compareAndSet(false, true)) {
            return
        }

        azure.getAzureClient().getDownStatus("release")
            .map(AzureStatusResource::toModel)
            .doOnSubscribe { pauseAllExecutors() }
            .doOnSuccess { status ->
                // Remember the reported down time so it is restored on the next start
                if (status.downUntil != null) {
                    sharedPreferences.edit()
                        .putLong("azure_down_until", status.downUntil.millis)
                        .apply()
                    azureStore.set(status).subscribe()
                }
            }
            .doOnError { it: Throwable ->
                if (it.isNoNetworkConnection()) {
                    // Without a network the down state is unknown, so both the saved and the
                    // published status are cleared.
                    sharedPreferences.edit().remove("azure_down_until").apply()
                    azureStore.remove().subscribe()
                } else {
                    Timber.d(it, "Unexpected error on getting Azure Status")
                }
            }
            .doFinally {
                val status = azureStore.get().optionalValue
                // A missing status or one that is not down resumes work, otherwise the executors
                // stay paused until a later fetch.
                if (status?.isDown.isFalseOrNull()) {
                    resumeAllExecutors()
                } else {
                    Timber.i("Azure Server is down")
                }
                // Reset last so a new fetch can start only after this one has fully settled.
                isFetching.set(false)
            }
            .subscribe()
    }

    val status: BehaviorSubject<Optional<AzureStatus>>
        get() = azureStore.get()

}

/**
 * Keeps only downUntil from the resource.
 */
fun AzureStatusResource.toModel(): AzureStatus = AzureStatus(downUntil)
