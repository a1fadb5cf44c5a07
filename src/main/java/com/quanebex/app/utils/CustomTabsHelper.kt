/*
 * Opens a URI in a Custom Tabs browser when one is installed, and otherwise hands the URI string
 * to a caller-supplied fallback. The package search asks which apps handle a browsable http view,
 * keeps those that also expose the Custom Tabs service, then picks one by preference.
 */
package com.quanebex.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService

object CustomTabsHelper {

    private fun findCustomTabsPackage(context: Context): String? {
        // An http URI with an empty host serves only as a probe to find browser apps and is never
        // launched.
        val dummyBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null))
        dummyBrowserIntent.addCategory(Intent.CATEGORY_BROWSABLE)

        // Get all apps that can handle VIEW intents.
        val pm = context.packageManager
        val defaultBrowserInfo = pm.resolveActivity(dummyBrowserIntent, 0)
        val defaultBrowserPackage = defaultBrowserInfo?.activityInfo?.packageName

        val resolvedActivityList = pm.queryIntentActivities(dummyBrowserIntent, PackageManager.MATCH_ALL)

        val customTabsPackages = ArrayList<String>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent().setPackage(info.activityInfo.packageName)
            serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
            if (pm.resolveService(serviceIntent, 0) != null) {
                customTabsPackages.add(info.activityInfo.packageName)
            }
        }

        // Order: a single candidate, then the default browser if it supports tabs, then the two
        // known Chrome packages, then the second candidate; if none applies, the result is null.
        return when {
            customTabsPackages.size == 1 -> customTabsPackages[0]
            !defaultBrowserPackage.isNullOrEmpty() && customTabsPackages.contains(defaultBrowserPackage) -> defaultBrowserPackage
            customTabsPackages.contains("com.android.chrome") -> "com.android.chrome"
            customTabsPackages.contains("com.google.android.apps.chrome") -> "com.google.android.apps.chrome"
            customTabsPackages.size > 1 -> customTabsPackages[1]
            else -> null
        }
    }

    fun launchCustomTab(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri, fallbackMethod: (String) -> Unit) {
        val customTabsPackageName = findCustomTabsPackage(activity)
        if (customTabsPackageName == null) {
            fallbackMethod(uri.toString())
        } else {
            // Pinning the package sends the launch to the chosen browser.
            customTabsIntent.intent.setPackage(customTabsPackageName)
            customTabsIntent.launchUrl(activity, uri)
        }
    }

}
