/*
 * Keeps the digital-key state for the app. NFC support, the skip and dismissal timestamps and
 * whether a key exists are stored as flags in SharedPreferences. Two Rx calls go through the AFA
 * client to fetch a key's save URL or whether the pass is in Google Pay, and map each response to
 * a small local model. A 404 from either call becomes DigitalKeyNotFound, so callers can tell an
 * absent key from other failures.
 */
package com.quanebex.app.domain

import android.content.Context
import android.content.SharedPreferences
import android.nfc.NfcAdapter
import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.DigitalKeyClient
import io.reactivex.Single
import retrofit2.HttpException
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

class DigitalKeyRepo(private val afa: AFA, private val sharedPreferences: SharedPreferences) {

    /**
     * Set by the last doesSupportWallet call; it is null before then, or when the device has no
     * NFC adapter.
     */
    private var nfcAdapter: NfcAdapter? = null

    data class PassExists(val isAddedInGooglePay: Boolean)
    data class DigitalKey(val passSaveUrl: String)

    /**
     * Stores the result under nfc_enabled, so isNFCEnabled reports false until this has run at
     * least once.
     */
    fun doesSupportWallet(context: Context): Boolean {
        nfcAdapter = NfcAdapter.getDefaultAdapter(context)
        if (nfcAdapter == null || !nfcAdapter!!.isEnabled) {
            sharedPreferences.edit().putBoolean("nfc_enabled", false).apply()
            return false
        }
        sharedPreferences.edit().putBoolean("nfc_enabled", true).apply()
        return true
    }

    fun isNFCEnabled(): Boolean = sharedPreferences.getBoolean("nfc_enabled", false)

    fun checkIfDigitalKeyPopupSkipped(): Boolean {
        val time = sharedPreferences.getLong("digital_key_time_skipped", 0L)
        // True only within 30 days after the skip. An unset timestamp of 0 gives false, because
        // the current time is far past 30 days after the epoch.
        return Date().time <= time + TimeUnit.DAYS.toMillis(30)
    }

    fun checkIfDigitalKeyBannerDismissed(): Boolean {
        val isSkipped = sharedPreferences.getLong("digital_key_time_skipped", 0L)
        // With no skip recorded, the banner is never treated as dismissed.
        if (isSkipped.toInt() == 0) {
            return false
        }
        val time = sharedPreferences.getLong("digital_key_banner_time_dismissed", 0L)
        // If 30 days have passed since dismissal, or it was never dismissed (time 0), the banner
        // is turned back on and false is returned.
        return if (Date().time > time + TimeUnit.DAYS.toMillis(30)) {
            showDigitalKeyBanner(true)
            false
        } else {
            true
        }
    }

    fun showDigitalKeyBanner(isShown: Boolean) =
        sharedPreferences.edit().putBoolean("show_digital_key_banner", isShown).apply()

    fun resetSkipForNowTimestamp() =
        sharedPreferences.edit().putLong("digital_key_time_skipped", 0).apply()

    /**
     * Runs the same test as checkIfDigitalKeyBannerDismissed, but only for the side effect of
     * turning the banner back on.
     */
    fun showDigitalKeyBannerIfNeeded() {
        val isSkipped = sharedPreferences.getLong("digital_key_time_skipped", 0L)
        if (isSkipped.toInt() == 0) {
            return
        }
        val time = sharedPreferences.getLong("digital_key_banner_time_dismissed", 0L)
        if (Date().time > time + TimeUnit.DAYS.toMillis(30)) {
            showDigitalKeyBanner(true)
        }
    }

    fun keyExists(exists: Boolean) =
        sharedPreferences.edit().putBoolean("digital_key_exists", exists).apply()

    fun doesKeyExist(): Boolean = sharedPreferences.getBoolean("digital_key_exists", false)

    fun getDigitalKey(): Single<DigitalKey> {
        return afa
            .digitalKey
            .getDigitalKey()
            .map { it.toModel() }
            .doOnSuccess { Timber.i("Digital Key generated successfully.") }
            .onErrorResumeNext {
                Timber.d(it, "Digital Key is not added to Google Pay")
                // Only a 404 becomes DigitalKeyNotFound; any other error passes through unchanged.
                if (it is HttpException && it.code() == 404) {
                    Single.error(DigitalKeyException.DigitalKeyNotFound())
                } else {
                    Single.error(it)
                }
            }
    }

    fun isAddedInGooglePay(): Single<PassExists> {
        return afa
            .digitalKey
            .isAddedInGooglePay()
            .map { it.toModel() }
            .doOnSuccess { Timber.i("Digital Key is already in Google Pay") }
            .onErrorResumeNext {
                Timber.d(it, "Digital Key was not found")
                if (it is HttpException && it.code() == 404) {
                    Single.error(DigitalKeyException.DigitalKeyNotFound())
                } else {
                    Single.error(it)
                }
            }
    }

    fun DigitalKeyClient.PassExistsResource.toModel(): PassExists {
        return PassExists(isAddedInGooglePay)
    }

    fun DigitalKeyClient.DigitalKeyResource.toModel(): DigitalKey {
        return DigitalKey(passSaveUrl)
    }

    /**
     * Sealed, so callers can match exhaustively on key errors.
     */
    sealed class DigitalKeyException : RuntimeException() {

        class DigitalKeyNotFound : DigitalKeyException()
    }
}
