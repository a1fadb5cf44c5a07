/*
 * Wraps one shared Crashlytics instance: a Timber tree forwards INFO-and-above logs as
 * breadcrumbs, and helpers record exceptions and attach user identity.
 */
package com.quanebex.app.utils

import android.util.Log
import com.quanebex.app.api.models.User
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.JvmStatic
import timber.log.Timber

class AfCrashlytics {

    companion object {

        private val crashlytics = FirebaseCrashlytics.getInstance()

        fun getCrashlytics(): FirebaseCrashlytics {
            return crashlytics
        }

        val tree = object : Timber.Tree() {
            override fun isLoggable(tag: String?, priority: Int): Boolean {
                return priority >= Log.INFO
            }

            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // A throwable's message replaces the log text when present; the tag and priority
                // keys are overwritten on each call, so only the latest values remain.
                crashlytics.log(t?.message ?: message)
                crashlytics.setCustomKey("tag", tag ?: "")
                crashlytics.setCustomKey("priority", priority)
            }
        }

        @JvmStatic
        fun recordException(e: Throwable) {
            crashlytics.recordException(e)
        }

        fun setUser(user: User?, userId: Int? = null) {
            // A non-null user wins over userId; with neither, an empty id is set.
            crashlytics.setUserId((if (user != null) user.id else userId)?.toString() ?: "")
            crashlytics.setCustomKey("user_name", user?.userName ?: "")
            crashlytics.setCustomKey("user_email", user?.email ?: "")
        }

    }

}
