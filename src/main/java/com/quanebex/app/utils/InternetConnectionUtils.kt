package com.quanebex.app.utils

import android.content.Context
import android.net.ConnectivityManager

object InternetConnectionUtils {

    /**
     * True when the device has an active network that is connected.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isDeviceConnectedToInternet(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Same check as [isDeviceConnectedToInternet].
     */
    @JvmStatic
    fun isConnected(context: Context): Boolean = isDeviceConnectedToInternet(context)
}
