/*
 * Receives broadcasts that carry a notification-dismiss extra and turns them into a
 * ClearPendingNotificationEvent posted on the injected Otto bus. createDismissIntent builds the
 * matching intent, which targets this receiver. Any other intent is only logged as unsupported.
 * The companion also offers helpers that attach an optional Parcelable to an intent for a given
 * class and read it back, both using one private extra key.
 */
package com.quanebex.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.quanebex.app.notifications.ClearPendingNotificationEvent
import com.squareup.otto.Bus
import javax.inject.Inject
import timber.log.Timber

class AppBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var bus: Bus

    override fun onReceive(context: Context, intent: Intent) {
        // The bus field must be injected here, on every broadcast, before it is used below.
        App.getLegacyAppComponent(context).injectAppBroadcastReceiver(this)

        Timber.d("App Broadcast Receiver intent data: %1\$s", intent)

        try {
            when {
                // Handle the "dismiss" action aimed to remove notifications.
                intent.hasExtra(EXTRA_NOTIFICATION_DISMISS) -> {
                    // The 0 default applies only if the extra exists but is not an int, since
                    // hasExtra was checked first.
                    val id = intent.getIntExtra(EXTRA_NOTIFICATION_DISMISS, 0)
                    Timber.i("App Broadcast Receiver notification dismiss for id %1\$d.", id)
                    bus.post(ClearPendingNotificationEvent(id))
                }

                else -> Timber.w("Not supported intent. %1\$s", intent.extras?.toString()
                        ?: "empty extras")
            }
        } catch (e: Exception) {
            Timber.d(e, "The fatal exception while the broadcast.")
            // The failure is logged, then rethrown so it still propagates.
            throw e
        }
    }

    companion object {
        internal val EXTRA_NOTIFICATION_DISMISS = "notification_dismiss"
        private val EXTRA_STARTUP_PARCELABLE = "startup_parcelable"

        fun <T> newIntent(context: Context, clazz: Class<T>, startupParcelable: Parcelable?): Intent {
            val intent = Intent(context, clazz)
            if (startupParcelable != null) {
                intent.putExtra(EXTRA_STARTUP_PARCELABLE, startupParcelable)
            }

            return intent
        }

        fun getStartupParcelable(intent: Intent): Parcelable? =
            if (intent.hasExtra(EXTRA_STARTUP_PARCELABLE)) {
                intent.getParcelableExtra(EXTRA_STARTUP_PARCELABLE)
            } else {
                null
            }

        fun createDismissIntent(context: Context, notificationId: Int): Intent {
            val intent = Intent(context, AppBroadcastReceiver::class.java)
            intent.putExtra(EXTRA_NOTIFICATION_DISMISS, notificationId)
            return intent
        }
    }
}
