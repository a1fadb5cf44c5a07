/*
 * Builds device description strings: the model name with the manufacturer prefixed, and the OS
 * release with its API level.
 */
package com.vi.datasdk.util

import android.os.Build
import java.util.Locale

internal object Utils {

    val deviceModel: String
        get() = Build.MODEL.lowercase(Locale.ROOT).let {
            // The manufacturer is prefixed only if the model name does not already contain it,
            // ignoring case.
            if (it.contains(Build.MANUFACTURER.lowercase(Locale.ROOT))) {
                Build.MODEL
            } else {
                Build.MANUFACTURER + ' ' + Build.MODEL
            }
        }

    val osVersion: String
        get() = "${Build.VERSION.RELEASE} (level ${Build.VERSION.SDK_INT})"

}
