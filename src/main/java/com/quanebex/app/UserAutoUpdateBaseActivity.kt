/*
 * Base for authorized activities that refresh the current user's data each time they start.
 * onStart registers a bus listener and submits refreshUserInfo to the single executor. That task
 * fetches user info with goals and coach data, reloads the stored account and posts a
 * UserAutoUpdateEvent. The listener saves the user into userSession and calls onUserAutoUpdated.
 * It is unregistered in onStop, so events posted while the activity is stopped are not handled by
 * it.
 */
package com.quanebex.app

import android.os.Bundle
import android.os.Looper
import androidx.annotation.UiThread
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.concurrent.SingleExecutor
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.blockingGetThrowCause
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.ui.framework.AuthorizedQuaneBexBaseActivity
import com.quanebex.app.ui.login.healthy.LoginActivity
import com.quanebex.app.widget.Toast
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import javax.inject.Inject
import timber.log.Timber

/**
 * Automatically fetches user information for the current user and stores it in the user session.
 * Override [onUserAutoUpdated] method to be notified when this data is ready.
 */
abstract class UserAutoUpdateBaseActivity : AuthorizedQuaneBexBaseActivity() {

    @Inject
    lateinit var bus: Bus

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var singleExecutor: SingleExecutor

    private lateinit var userRepo: UserRepo
    private lateinit var coachRepo: CoachRepo

    private val busListener = BusListener()

    @UiThread
    fun getCurrentUser(): User? {
        // Comparing threads, rather than relying on @UiThread, which is only an annotation, makes
        // calls from other threads fail at runtime.
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            throw RuntimeException("This method is intended to be used within main thread only.")
        }
        return userSession.getUser()
    }

    protected open fun onUserAutoUpdated() {
        // Empty default implementation.
    }

    protected val isAutoUpdateEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getLegacyAppComponent(this)
                .injectUserAutoUpdateBaseActivity(this)

        userRepo = App.getUserComponent(this).userRepo
        coachRepo = App.getUserComponent(this).coachRepo
    }

    private fun refreshUserInfo(user: User?, activity: UserAutoUpdateBaseActivity) {
        if (user != null) {
            val userId = user.id
            try {
                // blockingGetThrowCause blocks this executor task until the info arrives; its
                // failures are caught below.
                val info = activity.userRepo.getUserInfoWithGoals(userId).blockingGetThrowCause()
                // Without a membership, the user is sent to login on the UI thread, since this
                // code runs as an executor task, and no update event is posted.
                if (info.membership == null) {
                    activity.runOnUiThread { redirectToLogin(activity) }
                    return
                }
                // Coach data is awaited only for its effect, and its errors are dropped so they
                // don't stop the update.
                activity.coachRepo.get(userId)
                    .ignoreElement()
                    .onErrorComplete()
                    .blockingAwait()
            } catch (e: Exception) {
                // Failures are logged, and the stored user is still reloaded and posted below.
                Timber.d(e, "Getting user has been interrupted by logout")
            }

            // Nothing is posted if the activity has no application or no stored user is found.
            if (activity.application != null) {
                val updatedUser = AnytimeContract.USER_ACCOUNTS.loadUser(activity.contentResolver, userId)
                if (updatedUser != null) {
                    activity.bus.post(UserAutoUpdateEvent(updatedUser))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is registered before the fetch starts, so an event posted by a quick
        // refresh still reaches it.
        bus.register(busListener)
        fetchUserInfo()
    }

    private fun fetchUserInfo() {
        if (!isAutoUpdateEnabled) {
            return
        }
        // The user is read here rather than inside the task because getCurrentUser throws on any
        // thread but the main one.
        val user = getCurrentUser()
        val activity = this
        singleExecutor.execute({ refreshUserInfo(user, activity) }, "getUserInfoWithGoals")
    }

    override fun onStop() {
        super.onStop()
        bus.unregister(busListener)
    }

    class UserAutoUpdateEvent(val user: User)

    private inner class BusListener {
        @Subscribe
        fun onEvent(event: UserAutoUpdateEvent) {
            userSession.setUser(event.user)
            this@UserAutoUpdateBaseActivity.onUserAutoUpdated()
        }
    }

    companion object {

        private fun redirectToLogin(activity: UserAutoUpdateBaseActivity) {
            Toast.show(activity, activity.getString(R.string.login_periodic_auto_update_error))
            val intent = LoginActivity.createIntent(activity)
            activity.startActivity(intent)
        }
    }
}
