/*
 * Startup screen that decides where a launch goes, then hands off to LoginActivity after a minimum
 * splash time. onCreate drops duplicate launcher starts and redundant deep links, and checks
 * Google Play services. It then goes straight to the version check for a signed-in user, or first
 * asks Branch for referral params to find an invitation. checkVersionAndProceed skips the server
 * check when an invitation exists. Otherwise a deprecated version starts an immediate Play in-app
 * update, and the other outcomes call postLaunchLogin. postLaunchLogin waits out the rest of the
 * splash delay on the shared Handler, and onDestroy cancels both that Handler and the Rx
 * subscriptions.
 */
package com.quanebex.app.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import com.quanebex.app.App
import com.quanebex.app.AppBroadcastReceiver
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.deeplink.DeepLinkManager
import com.quanebex.app.domain.UserInvitation
import com.quanebex.app.domain.UserSettingsRepo
import com.quanebex.app.ui.framework.QuaneBexBaseActivity
import com.quanebex.app.ui.login.healthy.LoginActivity
import com.quanebex.app.utils.BranchUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplashActivity : QuaneBexBaseActivity() {

    @Inject
    lateinit var deepLink: DeepLinkManager

    @Inject
    lateinit var userSession: UserSession

    /**
     * Holds the version-check subscription so onDestroy can drop it if the activity goes away
     * before the server replies.
     */
    private val disposables = CompositeDisposable()

    private val handler = Handler()

    /**
     * Not injected: onCreate assigns it from the user component right after injection, so it must
     * not be read before then.
     */
    lateinit var userSettingsRepo: UserSettingsRepo

    override fun requiresLogin() = false

    override fun canShowAzureDialog() = false

    /**
     * Starts a Branch session for the intent's data URI and records the start time, so the wait
     * for Branch counts toward the splash delay.
     */
    private fun resolveBranchLink(intent: Intent, linkAction: Boolean) {
        val startTimeMillis = System.currentTimeMillis()
        Branch.getInstance().initSession(Branch.BranchReferralInitListener { referringParams, error ->
            onBranchParamsReceived(startTimeMillis, intent, linkAction, referringParams, error)
        }, intent.data, this)
    }

    /**
     * An error or null params only log and continue with no invitation; only valid params are
     * parsed into a UserInvitation. The version check then gets the splash time not yet spent, so
     * a 300 ms Branch reply leaves 450 ms of the 750 ms delay.
     */
    private fun onBranchParamsReceived(
            startTimeMillis: Long,
            intent: Intent,
            linkAction: Boolean,
            referringParams: JSONObject?,
            error: BranchError?
    ) {
        var invitation: UserInvitation? = null
        if (error != null) {
            Timber.w("Branch.io error %1\$s.", error.message)
        } else if (referringParams == null) {
            Timber.w("Branch.io params are null.")
        } else {
            Timber.d("Branch io startup params $referringParams")
            invitation = BranchUtils.parseInvitation(referringParams)
        }
        checkVersionAndProceed(
                intent, linkAction, invitation,
                computeRemainingDelay(startTimeMillis, splashDelayMillis)
        )
    }

    /**
     * Returns how much of currentDelayMillis is left after the time elapsed since
     * startupTimeMillis, never below zero. With a 750 ms delay, 200 ms elapsed gives 550 and 900
     * ms elapsed gives 0. A clock that moved backwards counts as 0 elapsed and gives the full 750.
     */
    private fun computeRemainingDelay(startupTimeMillis: Long, currentDelayMillis: Long): Long {
        return Math.max(
                0L,
                currentDelayMillis - Math.max(0L, System.currentTimeMillis() - startupTimeMillis)
        )
    }

    private fun checkVersionAndProceed(
            intent: Intent,
            linkAction: Boolean,
            invitation: UserInvitation?,
            splashDelayMillis: Long
    ) {
        // Timed here so the network round trip is also subtracted from the remaining splash delay.
        val deprecationStartTimeMillis = System.currentTimeMillis()
        // Skip deprecation check if an invitation was found.
        if (invitation != null) {
            postLaunchLogin(intent, linkAction, invitation, splashDelayMillis)
            return
        }
        // Asks the server about this OS API level and a fixed version string. Results are handled
        // on the main thread because they post to the Handler and start UI flows. A failed request
        // does not block startup and falls through to login.
        disposables.add(
                userSettingsRepo.getVersionInfo(Build.VERSION.SDK_INT.toString(), "2.52.2")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = {
                                    postLaunchLogin(
                                            intent, linkAction, invitation,
                                            computeRemainingDelay(deprecationStartTimeMillis, splashDelayMillis)
                                    )
                                },
                                onSuccess = {
                                    if (it.deprecation.isDeprecated) {
                                        // Only for deprecated versions. An immediate Play update
                                        // starts when one is available or a developer-triggered
                                        // one is already running, and the immediate type is
                                        // allowed. Its result then arrives in onActivityResult
                                        // under MY_REQUEST_CODE_RESUME_UPDATE instead of a login
                                        // launch.
                                        val appUpdateManager = AppUpdateManagerFactory.create(this)

                                        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

                                        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                                            if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                                            || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                                                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                                            ) {
                                                appUpdateManager.startUpdateFlowForResult(
                                                        appUpdateInfo,
                                                        AppUpdateType.IMMEDIATE,
                                                        this,
                                                        MY_REQUEST_CODE_RESUME_UPDATE
                                                )
                                            } else {
                                                postLaunchLogin(
                                                        intent, linkAction, invitation,
                                                        computeRemainingDelay(deprecationStartTimeMillis, splashDelayMillis)
                                                )
                                            }
                                        }
                                        // If Play cannot report update info, startup continues to
                                        // login rather than staying on the splash.
                                        appUpdateInfoTask.addOnFailureListener {
                                            postLaunchLogin(
                                                    intent, linkAction, invitation,
                                                    computeRemainingDelay(deprecationStartTimeMillis, splashDelayMillis)
                                            )
                                        }
                                    } else {
                                        postLaunchLogin(
                                                intent, linkAction, invitation,
                                                computeRemainingDelay(deprecationStartTimeMillis, splashDelayMillis)
                                        )
                                    }
                                }
                        )

        )
    }

    private fun postLaunchLogin(
            intent: Intent,
            linkAction: Boolean,
            userInvitation: UserInvitation?,
            splashDelayMillis: Long
    ) {
        // The handler is created with the activity on the main thread, so its callbacks run
        // there.
        handler.postDelayed(
                { launchLoginActivity(linkAction, this, intent, userInvitation) },
                splashDelayMillis
        )
    }

    /**
     * True only for ACTION_VIEW intents that carry a data URI; it reads the current intent, which
     * onNewIntent may have replaced.
     */
    private fun isDeepLinkIntent(): Boolean {
        return Intent.ACTION_VIEW == intent.action && intent.data != null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // MY_REQUEST_CODE returns early so super is not called. Cancelling it closes the app with
        // a toast, and any other result recreates the activity.
        when (requestCode) {
            MY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(this, R.string.must_update_app, Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    recreate()
                }
                return
            }
            // After the immediate update, cancel continues to login after the short retry delay
            // with no invitation. RESULT_OK does nothing here, and any other result restarts the
            // splash so the version check runs again.
            MY_REQUEST_CODE_RESUME_UPDATE -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    postLaunchLogin(intent, isDeepLinkIntent(), null, retryDelayMillis)
                } else if (resultCode != Activity.RESULT_OK) {
                    recreate()
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before any use of deepLink or userSession below.
        App.getLegacyAppComponent(this).injectSplashActivity(this)
        userSettingsRepo = App.getUserComponent(this).userSettingsRepo

        val app = this.application as App

        // A launcher start while this task already has other activities is a relaunch onto an
        // existing task, so the splash closes and the existing stack shows.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent
                        .action) {
            finish()
            return
        }

        // A deep link for a signed-in user while the app is in the foreground needs no splash, so
        // it closes at once.
        if (isDeepLinkIntent() && userSession.hasUser() && app.isForeground) {
            finish()
            return
        }

        setContentView(R.layout.activity_splash)

        // When Play services are not ready, a user-resolvable problem shows Google's dialog and
        // the splash goes no further. An unresolvable one shows a toast and finishes.
        val googleApi = GoogleApiAvailability.getInstance()
        val resultCode = googleApi.isGooglePlayServicesAvailable(this)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApi.isUserResolvableError(resultCode)) {
                googleApi.getErrorDialog(this, resultCode, 1)?.show()
            } else {
                Toast.makeText(
                        this,
                        R.string.error_message_missing_play_services,
                        Toast.LENGTH_LONG
                ).show()
                finish()
            }
        } else {
            // Signed-in users skip Branch, so no invitation is looked for and the version check
            // gets the full splash delay.
            if (userSession.hasUser()) {
                checkVersionAndProceed(intent, isDeepLinkIntent(), null, splashDelayMillis)
            } else {
                resolveBranchLink(intent, isDeepLinkIntent())
            }
        }
    }

    /**
     * Cancelling the pending subscription and every queued Handler callback keeps a late result
     * from launching login from a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Only replaces the stored intent so later reads such as isDeepLinkIntent see the newest one;
     * no new launch flow starts here.
     */
    override fun onNewIntent(intent: Intent) {
        this.intent = intent
    }

    companion object {

        private const val MY_REQUEST_CODE = 1
        private const val MY_REQUEST_CODE_RESUME_UPDATE = 2

        /**
         * Minimum splash time; retryDelayMillis is the shorter wait used after an update is
         * cancelled.
         */
        private val splashDelayMillis = TimeUnit.MILLISECONDS.toMillis(750L)
        private val retryDelayMillis = TimeUnit.MILLISECONDS.toMillis(250L)

        /**
         * Builds the LoginActivity intent, using a deep-link URI only when linkAction is true and
         * DeepLinkManager returns one, and otherwise the startup parcelable from the original
         * intent. CLEAR_TASK with NEW_TASK makes login the root of a fresh task. The original
         * action is copied over and any invitation goes under USER_INVITATION, then the splash
         * fades out and finishes.
         */
        private fun launchLoginActivity(
                linkAction: Boolean,
                activity: SplashActivity,
                intent: Intent,
                invitation: UserInvitation?
        ) {
            val linkUri = if (linkAction) activity.deepLink.extractUri(intent) else null

            val deferredIntent = linkUri
                    ?: AppBroadcastReceiver.getStartupParcelable(intent)
            val launchIntent = AppBroadcastReceiver.newIntent(
                    activity, LoginActivity::class.java, deferredIntent
            )
            launchIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            )
            launchIntent.action = intent.action
            invitation?.let {
                launchIntent.putExtra("USER_INVITATION", it)
            }
            activity.startActivity(launchIntent)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            activity.finish()
        }
    }
}
