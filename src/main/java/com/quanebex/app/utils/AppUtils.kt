/*
 * Stateless device and app helpers: they read the package's version, attach a URI to an intent
 * with grant flags, check location and telephony support, format byte counts, and launch email and
 * dial screens. Version lookups fall back to 0 or null instead of throwing.
 */
package com.quanebex.app.utils

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.telephony.TelephonyManager
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow
import timber.log.Timber

object AppUtils {

    fun getVersionCode(context: Context): Int {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            Timber.d(e, "Failed to fetch app version cone")
            0
        }
    }

    fun getVersionName(context: Context): String? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            Timber.d(e, "Failed to fetch app version name")
            null
        }
    }

    fun getVersionString(context: Context): String {
        // A failed name lookup makes this read null plus the code, e.g. null.0 when both lookups
        // fail; otherwise it looks like 2.5.1.120.
        return getVersionName(context) + "." + getVersionCode(context)
    }

    fun attachUri(intent: Intent, uri: Uri, grantPermissionFlags: Int) {
        // The URI travels in clipData so that the grant flags passed in apply to it.
        intent.clipData = ClipData.newRawUri("", uri)
        intent.addFlags(grantPermissionFlags)
    }

    fun isLocationEnabled(context: Context): Boolean {
        var gpsEnabled = false
        var networkEnabled = false
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Each provider is checked separately so that an exception from one leaves the other's
        // answer usable; location counts as enabled if either is on.
        try {
            gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ignored: Exception) {
        }

        try {
            networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ignored: Exception) {
        }

        return gpsEnabled || networkEnabled
    }

    /**
     * Returns false if current device does not support telephony (e.g. tablet)
     */
    fun isPhoneCapable(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A missing service counts as not phone capable.
        return telephonyManager != null && telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE
    }

    fun formatFileSize(size: Long): String {
        // Zero and negative sizes print as a plain 0 with no unit.
        if (size <= 0) return "0"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // digitGroups is the power of 1024 below size: 1536 gives a log ratio of about 1.06, so 1,
        // which prints 1.5 kB.
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

    fun sendEmail(context: Context, email: String) {
        val emailIntent = Intent(Intent.ACTION_VIEW)
        val data = Uri.parse("mailto:$email")
        emailIntent.data = data
        context.startActivity(emailIntent)
    }

    fun dialPhone(context: Context, phone: String) {
        val callIntent = Intent(Intent.ACTION_DIAL)
        val number = Uri.parse("tel:$phone")
        callIntent.data = number
        context.startActivity(callIntent)
    }

}
