package com.quanebex.app.utils

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object LocaleUtils {

    /**
     * The ISO 3166 code of the country the device is in: the SIM's country, else the network's,
     * else the country of the current locale. The case is as the source gives it (telephony codes
     * are lower case), so callers compare upper-cased.
     */
    fun getCountryCode(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.simCountryIso?.takeIf { it.isNotBlank() }
            ?: telephonyManager?.networkCountryIso?.takeIf { it.isNotBlank() }
            ?: context.resources.configuration.locales[0].country
    }

    /**
     * True when the default locale names a country, and that country is an ISO 3166 one.
     */
    fun isInIsoCountry(): Boolean =
        Locale.getISOCountries().contains(Locale.getDefault().country)
}
