/*
 * Drives the Vi data SDK: startVi initializes it once with a stored or freshly fetched token, then
 * schedules hourly background delivery again. LoginManager holds the token, and ConfigRepository
 * reads it on each access as the SDK's session token. The receiver handles delivery results, and
 * on an invalid session token it fetches a new token and restarts extraction. Run startVi off the
 * main thread, because the first initialization may block while it waits for a token.
 */
package com.quanebex.app.visdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.ViRepo
import com.quanebex.app.domain.ViToken
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.vi.datasdk.BackgroundDeliveryInterval
import com.vi.datasdk.ViDataSDK
import com.vi.datasdk.error.ViDataExtractionError
import com.vi.datasdk.repository.ViConfigRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ViManager(
    private val appContext: Context,
    private val viRepo: ViRepo,
    private val loginManager: LoginManager,
    private val logging: TimberViLog,
) {

    /**
     * Volatile so that the flag set inside the Completable is seen by whichever thread runs it
     * next.
     */
    @Volatile
    private var initialized = false;

    /**
     * Created once on first access and reused after that.
     */
    val resultReceiver by lazy {
        ViBackgroundDeliveryReceiver()
    }

    val token: String?
        get() = loginManager.getViToken()?.token

    private fun initializeSdk() {
        // A missing stored token is fetched synchronously, and refreshToken also saves it through
        // loginManager.
        val viToken = loginManager.getViToken() ?: refreshToken().blockingGet()
        // Only the first and last five characters of the token are logged.
        Timber.i("Initializing Vi SDK: ${viToken.url}, ${viToken.token.take(5)} - ${viToken.token.takeLast(5)}")
        ViDataSDK.initialize(appContext, ConfigRepository(viToken.url), logging)
    }

    private fun refreshToken(): Single<ViToken> {
        Timber.i("Refreshing Vi token")
        return viRepo.getToken().doOnSuccess {
            loginManager.setViToken(it)
        }
    }

    private fun refreshAndRestart(): Disposable {
        return refreshToken()
            .flatMap {
                startDataExtraction()
                // Extraction runs as a side effect, and the Unit only keeps the chain a Single.
                Single.just(Unit)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = { },
                onError = { Timber.e(it) },
            )
    }

    fun startVi(): Completable {
        Timber.i("Start Vi")
        synchronized(this) {
            return Completable.fromRunnable {
                if (!initialized) {
                    Timber.i("Initializing Vi for the first time")
                    initializeSdk()
                    initialized = true
                }
                Timber.i("Starting Vi data extraction")
                startDataExtraction()
            }
        }
    }

    private fun startDataExtraction() {
        Timber.d("Starting Vi Data Extraction")
        // Cancels any existing schedule before a new hourly one is set up, so repeated starts
        // reschedule it.
        stopDataCollection()

        ViDataSDK.setUpBackgroundDelivery(appContext, BackgroundDeliveryInterval.HOURLY)
        Timber.i("Vi data collection enabled")
    }

    fun stopDataCollection() {
        Timber.i("Stopping Vi data collection")
        ViDataSDK.cancelBackgroundDelivery(appContext)
    }

    inner class ViBackgroundDeliveryReceiver : BroadcastReceiver() {
        private var disposable: Disposable? = null
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra counts as a failure.
            val success = intent.getBooleanExtra("success", false)
            Timber.i("Vi onReceive: success = $success")
            if (!success) {
                // Anything that is not a ViDataExtractionError becomes null and falls through to
                // the do-nothing branch.
                val viDataExtractionError = intent.getSerializableExtra("error") as? ViDataExtractionError
                Timber.i("Vi onReceive: error = $viDataExtractionError")
                when (viDataExtractionError) {
                    // An expired session token is refreshed and extraction restarted
                    ViDataExtractionError.INVALID_SESSION_TOKEN -> {
                        // Disposes a pending refresh so that only the latest one runs.
                        disposable?.dispose()
                        disposable = refreshAndRestart()
                    }
                    else -> { DO_NOTHING() }
                }
            }
        }
    }

    inner class ConfigRepository(override val serverUrl: String) : ViConfigRepository {
        /**
         * Read on every access, so a refreshed token is used without initializing again, and no
         * token yields an empty string.
         */
        override val sessionToken: String
            get() = token ?: ""
    }

    companion object
}
