/*
 * Keeps the Firebase Messaging device token in SharedPreferences and wraps fetching and deleting
 * the token as RxJava types that subscribe on the io scheduler. getRegistration and
 * saveRegistration read and write the same preference key. fetchToken and deleteToken talk only to
 * Firebase and never touch the stored value, so a caller has to save what it fetches.
 * sharedPreferences is field-injected, so injection must finish before either preference method
 * runs, or the lateinit access throws.
 */
package com.quanebex.app.notifications

import android.content.SharedPreferences
import com.quanebex.app.domain.NotificationRegistration
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class FcmProvider @Inject constructor() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    fun getRegistration(): NotificationRegistration? {
        // Returns null when nothing is stored under the key, for example before the first save or
        // after saveRegistration(null).
        val token = sharedPreferences.getString(REGISTRATION_ID_KEY, null) ?: return null
        return NotificationRegistration(token)
    }

    fun fetchToken(): Single<String> {
        return Single.create<String> { emitter ->
            FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(::runDirectly, { task ->
                        if (task.isSuccessful) {
                            val token = task.result
                            Timber.i("FCM Device token received, token = %1\$s", token)
                            // A successful task can still carry a null result, and a Single cannot
                            // emit null, so that case becomes an error.
                            if (token != null) {
                                emitter.onSuccess(token)
                            } else {
                                emitter.onError(IllegalArgumentException("Token is null"))
                            }
                        } else {
                            // Falls back to a generic exception when the failed task holds none,
                            // so the Single always terminates.
                            val throwable = task.exception ?: IllegalArgumentException("Unknown error")
                            Timber.e(throwable, "Error get token for FCM: %1\$s", throwable.message)
                            emitter.onError(throwable)
                        }
                    })
        }.subscribeOn(Schedulers.io())
    }

    fun saveRegistration(registration: NotificationRegistration?) {
        val token = sharedPreferences.edit()
        // A null registration clears the stored token instead of storing an empty value.
        if (registration == null) {
            token.remove(REGISTRATION_ID_KEY)
        } else {
            token.putString(REGISTRATION_ID_KEY, registration.token)
        }
        token.apply()
    }

    fun deleteToken(): Completable {
        // Any exception thrown by deleteFcmToken reaches the subscriber through onError.
        return Completable.fromAction {
            deleteFcmToken()
        }.subscribeOn(Schedulers.io())
    }

    companion object {
        private const val REGISTRATION_ID_KEY = "GcmProvider.REGISTRATION_ID_KEY"

        // Executor that runs the completion listener on the calling thread
        private fun runDirectly(runnable: Runnable) {
            runnable.run()
        }

        private fun deleteFcmToken() {
            // Tasks.await blocks until deletion finishes and throws when called on the main
            // thread, which is why deleteToken subscribes on io.
            Tasks.await(FirebaseMessaging.getInstance().deleteToken())
        }
    }
}
