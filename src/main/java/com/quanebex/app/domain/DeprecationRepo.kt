/*
 * Keeps the app's deprecation state in SharedPreferences and in the in-memory DeprecationStore,
 * writing both together. On construction it copies the last saved region, start and end millis and
 * global flag into the store. fetchDeprecationInfo then replaces that state from the server: it
 * records a global deprecation, or the first country entry whose region appears in the chosen
 * country, or it clears both. deprecationPhase turns each store emission into a Phase, and error
 * publishes how the last fetch ended.
 */
package com.quanebex.app.domain

import android.content.Context
import android.content.SharedPreferences
import com.quanebex.app.afmobileblobsdk.AFMobileBlob
import com.quanebex.app.afmobileblobsdk.CountryDeprecationInfo
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.store.optionalValue
import com.quanebex.app.ui.framework.isNoNetworkConnection
import com.quanebex.app.utils.StoreUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import org.joda.time.DateTime
import timber.log.Timber

class DeprecationRepo(
    private val appContext: Context,
    private val azure: AFMobileBlob,
    private val deprecationStore: DeprecationStore,
    private val sharedPreferences: SharedPreferences,
    private val userSession: UserSession
) {

    /**
     * Makes overlapping fetchDeprecationInfo calls return at once; doFinally resets it whether the
     * fetch succeeds or fails.
     */
    private val isFetching = AtomicBoolean()

    /**
     * Starts at NO so subscribers see no error before any fetch; each successful fetch sets NO
     * again, and each failure sets NETWORK or UNKNOWN.
     */
    val error: BehaviorSubject<Error> = BehaviorSubject.createDefault(Error.NO)

    init {
        // Missing keys give an empty region and epoch dates, so deprecationPhase reports DEFAULT
        // unless the global flag was saved.
        val countryDeprecationInfo = CountryDeprecationInfo(
            sharedPreferences.getString("deprecation_banner_region", "") ?: "",
            DateTime(sharedPreferences.getLong("deprecation_banner_start_date", 0)),
            DateTime(sharedPreferences.getLong("show_deprecation_end_date", 0))
        )
        deprecationStore.set(DeprecationData(countryDeprecationInfo, sharedPreferences.getBoolean("deprecation_global", false))).subscribe()
    }

    /**
     * Both bounds are inclusive: with start 100 and end 200, now 150 or 200 gives DEPRECATION, now
     * 250 gives FINAL_DEPRECATION, and now 50 gives DEFAULT.
     */
    private fun calculateDeprecationPhase(startDate: DateTime, endDate: DateTime): Phase {
        val currentDate = DateTime.now()
        return when {
            currentDate > endDate -> Phase.FINAL_DEPRECATION
            startDate <= currentDate && currentDate <= endDate -> Phase.DEPRECATION
            else -> Phase.DEFAULT
        }
    }

    /**
     * Removes all four keys through apply, then empties the store so observers of deprecationPhase
     * fall back to DEFAULT.
     */
    private fun clearData() {
        val editor = sharedPreferences.edit()
        clearDeprecationInfo(editor).apply()
        clearDeprecationStore()
    }

    private fun clearDeprecationInfo(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        editor.remove("deprecation_banner_region")
        editor.remove("deprecation_banner_start_date")
        editor.remove("show_deprecation_end_date")
        editor.remove("deprecation_global")
        return editor
    }

    private fun clearDeprecationStore() {
        deprecationStore.remove()
            .subscribe()
    }

    /**
     * Case-insensitive substring test, so country "xyz" matches region "Y"; whole is uppercased
     * without a locale argument, while subString uses the default locale.
     */
    private fun containsRegion(whole: String, subString: String): Boolean {
        return try {
            whole.uppercase().contains(subString.uppercase(Locale.getDefault()))
        } catch (e: IllegalStateException) {
            false
        }
    }

    /**
     * Fetch the latest deprecation info from the server
     *
     * The store country is preferred; the club country is the fallback when the store country is missing.
     */
    fun fetchDeprecationInfo(
        clubCountry: String? = userSession.getUser()?.membership?.country
    ) {
        // allow only one fetching call at a time
        if (!isFetching.compareAndSet(false, true)) return

        // The store-country lookup runs on io, and its failure becomes "", which map turns into
        // null so the club country is used instead; remote failures reach doOnError, and results
        // are handled on the main thread.
        Singles
            .zip(
                Single.fromFuture<String>(StoreUtils.getCountryAsync(appContext), Schedulers.io())
                    // fall back to an empty store country when the lookup fails
                    .onErrorResumeNext { Single.just("") },
                azure.getAzureClient().getDeprecationInfo("release")
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { pair ->
                (pair.first as String?)?.takeIf { it.isNotEmpty() } to pair.second.toModel()
            }
            .doOnSuccess { (storeCountry, deprecationInfo) ->
                error.onNext(Error.NO)

                // Old regional keys are cleared first so only the global flag stays saved; the
                // store gets an empty region with epoch dates, which deprecationPhase ignores
                // because it checks globalDeprecation first.
                if (deprecationInfo.global) {
                    // A global deprecation applies to every country, so no region is stored.
                    clearData()

                    val editor = sharedPreferences.edit()
                    updateDeprecation(editor, deprecationInfo.global).apply()
                    deprecationStore.set(DeprecationData(CountryDeprecationInfo("", DateTime(0L), DateTime(0L)), deprecationInfo.global)).subscribe()
                    return@doOnSuccess
                }

                Timber.i("Fetch DeprecationInfo | storeCountry: $storeCountry, clubCountry: $clubCountry")
                // With neither country known nothing can match, so earlier regional data is
                // dropped.
                val country = storeCountry ?: clubCountry ?: run {
                    clearData()
                    return@doOnSuccess
                }

                // The first matching entry wins, so list order settles overlapping regions; no
                // match clears saved data.
                deprecationInfo.countries
                    .find { region -> containsRegion(whole = country, subString = region.region) }
                    ?.let {
                        val deprecation = DeprecationData(it, deprecationInfo.global)
                        updateDeprecationData(sharedPreferences.edit(), deprecation).apply()
                        deprecationStore.set(deprecation).subscribe()
                    } ?: clearData()
            }
            .doOnError { error ->
                if (error.isNoNetworkConnection()) {
                    // Saved data is kept, so the last known phase still applies while offline.
                    this.error.onNext(Error.NETWORK)
                } else {
                    this.error.onNext(Error.UNKNOWN)
                    // Any other failure drops saved data, so the phase falls back to DEFAULT.
                    clearData()

                    Timber.d(error, "Unexpected error on getting Deprecation Info")
                }
            }
            .doFinally {
                isFetching.set(false)
            }
            .subscribe()
    }

    /**
     * Each access builds a new Observable over the store; the global flag overrides dates, and a
     * blank region or an empty store gives DEFAULT.
     */
    val deprecationPhase: Observable<Phase>
        get() = deprecationStore.get().map { deprecationDataOpt ->
            val deprecationData = deprecationDataOpt.value
            if (deprecationData != null) {
                if (deprecationData.globalDeprecation) {
                    Phase.FINAL_DEPRECATION
                } else if (deprecationData.deprecationInfo.region.isNotBlank()) {
                    calculateDeprecationPhase(deprecationData.deprecationInfo.startDate, deprecationData.deprecationInfo.endDate)
                } else {
                    Phase.DEFAULT
                }
            } else {
                Phase.DEFAULT
            }
        }

    /**
     * Reads whatever the store holds now; after a global deprecation this is the epoch placeholder
     * set in fetchDeprecationInfo.
     */
    fun getEndDate() = deprecationStore.get().optionalValue?.deprecationInfo?.endDate

    /**
     * Writes only the global flag; it runs after clearData so the regional keys stay absent.
     */
    private fun updateDeprecation(editor: SharedPreferences.Editor, globalDeprecation: Boolean): SharedPreferences.Editor {
        editor.putBoolean("deprecation_global", globalDeprecation)
        return editor
    }

    /**
     * Writes the same four keys that init reads and clearDeprecationInfo removes, with dates as
     * epoch millis.
     */
    private fun updateDeprecationData(editor: SharedPreferences.Editor, deprecationData: DeprecationData): SharedPreferences.Editor {
        editor.putString("deprecation_banner_region", deprecationData.deprecationInfo.region)
        editor.putLong("deprecation_banner_start_date", deprecationData.deprecationInfo.startDate.millis)
        editor.putLong("show_deprecation_end_date", deprecationData.deprecationInfo.endDate.millis)
        editor.putBoolean("deprecation_global", deprecationData.globalDeprecation)
        return editor
    }

    enum class Error {
        NO,
        NETWORK,
        UNKNOWN
    }

    enum class Phase {
        DEFAULT,
        DEPRECATION,
        FINAL_DEPRECATION
    }
}
