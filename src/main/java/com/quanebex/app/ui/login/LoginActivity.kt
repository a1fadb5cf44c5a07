/*
 * Hosts the login and sign-up fragments and routes the user onward once a login succeeds. onCreate
 * wires injection and view binding, watches the fragment back stack to show the back button and
 * fade in a blurred background, and on a fresh start adds the login type screen, then picks
 * logout, invitation onboarding or the login form from the intent. Fragments report back through
 * the listener callbacks. A user without membership is first sent to link one. proceedAfterLogin
 * then finishes toward the caller, a deep link, a notification or the navigation screen, while
 * newUserCreated survives recreation through the saved state.
 */
package com.quanebex.app.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.App
import com.quanebex.app.AppBroadcastReceiver
import com.quanebex.app.R
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.concurrent.SerialExecutor
import com.quanebex.app.concurrent.SingleExecutor
import com.quanebex.app.deeplink.DeepLinkManager
import com.quanebex.app.domain.LoginException
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.domain.UserInvitation
import com.quanebex.app.domain.UserSessionRepo
import com.quanebex.app.member.NavigationActivity
import com.quanebex.app.notifications.FcmMessage
import com.quanebex.app.notifications.PendingNotificationManager
import com.quanebex.app.ui.framework.QuaneBexBaseActivity
import com.quanebex.app.ui.linkmembership.LinkMembershipListener
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import dagger.Lazy
import javax.inject.Inject
import timber.log.Timber

class LoginActivity : QuaneBexBaseActivity(),
    LinkMembershipListener,
    LoginListener,
    MessageDialogFragment.MessageDialogListener {

    @Inject
    lateinit var loginManager: LoginManager

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var singleExecutor: SingleExecutor

    @Inject
    lateinit var serialExecutor: SerialExecutor

    /**
     * Lazy, so the deep link and notification managers are created only when proceedAfterLogin
     * calls get on them.
     */
    @Inject
    lateinit var deepLinkManager: Lazy<DeepLinkManager>

    @Inject
    lateinit var pendingNotificationManager: Lazy<PendingNotificationManager>

    /**
     * Taken from the user component in onCreate rather than injected; both must be set before any
     * login callback or logout runs.
     */
    private lateinit var userSessionRepo: UserSessionRepo

    private lateinit var loginRepo: LoginRepo

    @BindView(R.id.back)
    lateinit var back: View

    @BindView(R.id.background_blurred)
    lateinit var backgroundBlurred: View

    /**
     * Back stack size at the last change, so the listener can detect the 0 to 1 and 1 to 0
     * transitions.
     */
    private var lastBackStackCount: Int = 0
    /**
     * Whether the last successful login followed account creation; it picks the analytics event in
     * onMembershipLinked and is kept in the saved state.
     */
    private var newUserCreated: Boolean = false

    @OnClick(R.id.back)
    fun onBack() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getLegacyAppComponent(this).injectLoginActivity(this)
        userSessionRepo = App.getUserComponent(this).userSessionRepo
        loginRepo = App.getUserComponent(this).loginRepo
        setContentView(R.layout.activity_login)
        ButterKnife.bind(this)
        // Places the back button below the status bar by setting its top margin to the bar height
        // on the existing layout params, before the first layout pass.
        val layoutParams = back.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = getStatusBarHeight()

        // Only the edges between an empty back stack and one entry toggle the back button and
        // blur, animated. For example, pushing the first screen goes 0 to 1 and shows both, and
        // popping it goes 1 to 0 and hides them. A jump straight from 0 to 2 toggles neither.
        supportFragmentManager.addOnBackStackChangedListener {
            val newBackStackCount = supportFragmentManager.backStackEntryCount
            if (newBackStackCount == 1 && lastBackStackCount == 0) {
                setBackVisible(true)
                animateBackgroundBlur(true, true)
            } else if (newBackStackCount == 0 && lastBackStackCount == 1) {
                setBackVisible(false)
                animateBackgroundBlur(false, true)
            }
            lastBackStackCount = newBackStackCount
        }

        // Routing runs only on a fresh start; after recreation the fragment manager restores the
        // screens itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, LoginTypeFragment()).commit()

            // Either login action forces the login form even when no account exists.
            var navigateToLogin = false
            intent.action?.let { action ->
                if (action == "com.quanebex.app.intent.action.LOGIN" || action == "com.quanebex.app.intent.action.LOGIN_SCREEN_LOGIN") {
                    navigateToLogin = true
                }
            }

            // A true LOG_OUT_PARAMS extra takes precedence and only triggers logoutToLoginScreen;
            // no further screen is routed here.
            if (intent.hasExtra("LOG_OUT_PARAMS") &&
                    intent.getBooleanExtra("LOG_OUT_PARAMS", false)) {
                loginRepo.logoutToLoginScreen().subscribe()
            } else if (!loginManager.hasAccount() && !navigateToLogin) {
                if (intent.hasExtra(KEY_USER_INVITATION)) {
                    val invitation: UserInvitation? = intent.getParcelableExtra(KEY_USER_INVITATION)
                    // A missing or invalid invitation shows the generic error dialog instead of
                    // onboarding.
                    if (!loginManager.hasAccount() && invitation != null && invitation.isValid()) {
                        RouteTo(this).loginRoutes.showOnBoardInvitation(invitation)
                    } else {
                        ServiceErrorDialogFragment.showIfNotShown(supportFragmentManager,
                                ServiceErrorDialogFragment.createGenericErrorBuilder(this))
                    }
                    // Removed in both branches so later reads of this intent no longer see the
                    // invitation.
                    intent.removeExtra(KEY_USER_INVITATION)
                }
            } else {
                RouteTo(this).loginRoutes.showLogin()
            }
            // Applies the commits above now, so any back stack change they cause reaches the
            // listener and updates lastBackStackCount before setBackVisible below.
            supportFragmentManager.executePendingTransactions()
        } else {
            // On restore, the flag is read back and lastBackStackCount is synced to the restored
            // back stack so the listener compares against the real count. When screens are
            // stacked, the blur is set straight to full without animation.
            newUserCreated = savedInstanceState.getBoolean(KEY_NEW_USER_CREATED)
            lastBackStackCount = supportFragmentManager.backStackEntryCount
            if (lastBackStackCount > 0) {
                animateBackgroundBlur(true, false)
            }
        }

        setBackVisible(lastBackStackCount > 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_NEW_USER_CREATED, newUserCreated)
    }

    /**
     * The flag is not read: every call logs out through the repo, and the returned stream's result
     * is not observed.
     */
    override fun setSignUpInProgress(signUpInProgress: Boolean) {
        performLogout()
    }

    private fun performLogout() {
        loginRepo.logout().subscribe()
    }

    override fun requiresLogin(): Boolean {
        return false
    }

    override fun onLoginSucceeded(user: User, isNewUserCreated: Boolean) {
        // Stored before routing because onMembershipLinked reads it later to name the analytics
        // event.
        newUserCreated = isNewUserCreated
        handleUserLoaded(user)
    }

    private fun setBackVisible(visible: Boolean) {
        back.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun handleUserLoaded(user: User) {
        // A user with no membership is sent to the link membership screen on the back stack, and
        // its onMembershipLinked callback then continues to proceedAfterLogin.
        if (user.membership != null) {
            proceedAfterLogin()
        } else {
            RouteTo(this).accountRoutes.membership.openLinkMembership(isSignUpInProgress = false, isLinkMode = true, addToBackStack = true)
        }
    }

    override fun onMembershipLinked(signUpInProgress: Boolean) {
        // The login analytics event is logged only on this path; a user who already had membership
        // reaches proceedAfterLogin without it.
        val loginEventName = if (newUserCreated) { "Sign Up Create Account" } else { "Login" }
        App.getAnalytics(this).logEvent(AnalyticsEvent(loginEventName))
        proceedAfterLogin()
    }

    /**
     * Only the expired password dialog's request code is handled, and its payload is the redirect
     * URL set in buildErrorDialog.
     */
    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        when (requestCode) {
            MESSAGE_CODE_REDIRECT_TO_FORGOT_PASSWORD -> {
                // A payload that is not a String becomes null through as?. Any exception from
                // parsing or starting the view intent is logged at debug level, and the click is
                // otherwise ignored.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payload as? String))
                    startActivity(intent)
                } catch (e: Exception) {
                    Timber.d(e,"Invalid redirect url for expired password")
                }
            }
        }
    }

    override fun showLoginError(loginException: LoginException) {
        buildErrorDialog(MessageDialogFragment.ErrorBuilder(this), loginException)
            .show(supportFragmentManager, null)
    }

    private fun buildErrorDialog(errorBuilder: MessageDialogFragment.ErrorBuilder, loginException: LoginException) : MessageDialogFragment {
        // Maps the error type to a message; each branch yields the builder, so build runs once at
        // the end.
        return when(loginException.type) {
            LoginException.ErrorType.INVALID_ERROR -> errorBuilder.setMessageRes(R.string.invalid_password)
            LoginException.ErrorType.EXPIRED_ERROR -> {
                val builder = errorBuilder.setMessageRes(R.string.expired_password)
                val redirectUrlForgotPassword = loginException.extra
                // With a redirect URL, the dialog gains Change password and OK buttons and carries
                // the request code and URL, so a positive click reaches onPositiveClicked. Without
                // one, only the message is shown.
                if (redirectUrlForgotPassword != null) {
                    builder.setPositiveButtonRes(R.string.change_password)
                    builder.setNegativeButtonRes(R.string.ok)
                    builder.setRequestCode(MESSAGE_CODE_REDIRECT_TO_FORGOT_PASSWORD)
                    builder.setPayload(redirectUrlForgotPassword)
                }
                builder
            }
            LoginException.ErrorType.LOCKED_ERROR ->
                errorBuilder.setMessageRes(R.string.maximum_password_attempts)
            else ->
                errorBuilder.setMessage(
                    if (loginException.extra.isNullOrBlank()) {
                        // Other types show their numeric code, plus the server's extra text when
                        // it is neither null nor blank.
                        getString(R.string.server_error, loginException.type.code.toString())
                    } else {
                        getString(R.string.server_error_code_and_message, loginException.type.code.toString(), loginException.extra)
                    }
                )
        }.build()
    }

    private fun proceedAfterLogin() {

        val intent = this.intent
        val act = intent.action

        // The plain LOGIN action returns to a waiting caller. The action is cleared so this intent
        // does not repeat it, finishAffinity closes this activity and those below it in the task
        // that share its affinity, and no presence is posted and no screen is opened.
        if ("com.quanebex.app.intent.action.LOGIN" == act) {
            intent.action = null
            finishAffinity()
            overridePendingTransition(
                android.R.anim.slide_in_left, android.R.anim.slide_out_right
            )
            return
        }

        // Presence is posted on every other path before routing.
        postPresence(userSession.userId)

        val payload = AppBroadcastReceiver.getStartupParcelable(intent)

        // FIND_GYM is checked before the startup payload, so it wins when both are present.
        if ("com.quanebex.app.intent.action.FIND_GYM" == act) {
            intent.action = null
            startActivity(NavigationActivity.createIntent(this, "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_FIND_GYM"))
        } else if (payload != null) {
            // A Uri payload goes to the deep link manager. A payload that is neither a Uri nor an
            // FCM message opens nothing, yet the activity still finishes below.
            if (deepLinkManager.get().isUri(payload)) {
                deepLinkManager.get().handleDeepLink(this, payload as Uri)
            } else if (pendingNotificationManager.get().isFcmMessage(payload)) {
                // Notification intents are posted on the serial executor, and the early return
                // leaves this activity open without the fade transition.
                serialExecutor.submit { pendingNotificationManager.get().postNotificationIntents(payload as FcmMessage) }
                return
            }
        } else {
            openNavigationScreen()
        }
        // Every path that reaches here finishes with a fade, including the find gym and deep link
        // cases.
        finish()
        overridePendingTransition(
            android.R.anim.fade_in, android.R.anim.fade_out
        )
    }

    // Picks the start screen from the user's role and the enabled features.
    private fun openNavigationScreen() {

        // Members are checked before coaches, so a session reporting both gets the member order:
        // home, coach chat, goals, then account. A coach gets coaching first, then home, goals and
        // account. For example, a member with health feed off and coach on opens coach chat. No
        // active membership, or neither role, opens account.
        val action = when {
            userSession.requireUser().hasActiveMembership() -> {

                when {
                    userSession.isMember -> {

                        when {
                            userSession.settings.features.isHealthFeedSupported -> {
                                "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_HOME"
                            }
                            userSession.settings.features.isCoachSupported -> {
                                "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_COACH_CHAT"
                            }
                            userSession.settings.features.isGoalsSupported -> {
                                "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_GOALS"
                            }
                            else -> {
                                "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_ACCOUNT"
                            }
                        }
                    }
                    userSession.isCoach -> {
                        when {
                            userSession.settings.features.isCoachSupported -> {
                                "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_COACHING"
                            }
                            userSession.settings.features.isHealthFeedSupported -> {
                                "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_HOME"
                            }
                            userSession.settings.features.isGoalsSupported -> {
                                "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_GOALS"
                            }
                            else -> {
                                "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_ACCOUNT"
                            }
                        }
                    }
                    else -> {
                        "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_ACCOUNT"
                    }
                }
            }
            else -> {
                "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_ACCOUNT"
            }
        }

        startActivity(NavigationActivity.createIntent(this, action))
    }

    private fun animateBackgroundBlur(blurred: Boolean, animate: Boolean) {
        // Made visible first so that fading out from full alpha can be seen; the view is not
        // hidden again after its alpha reaches zero.
        backgroundBlurred.visibility = View.VISIBLE
        if (animate) {
            // Posted to the view so the fade starts on a later pass of the message loop, after
            // pending layout.
            backgroundBlurred.post {
                animateBlur(blurred, this)
            }
        } else {
            // Without animation the end state is applied at once, as on recreation.
            backgroundBlurred.alpha = if (blurred) 1f else 0f
        }
    }

    private fun postPresence(userId: Int) {
        // Errors are turned into completion, so a failed presence post is dropped without
        // affecting navigation.
        userSessionRepo.postUserPresence(userId).onErrorComplete().subscribe()
    }

    companion object {
        private const val KEY_USER_INVITATION = "USER_INVITATION"
        private const val KEY_NEW_USER_CREATED = "key_is_new_user_created"
        /**
         * Shared by the expired password dialog and onPositiveClicked to recognise that dialog's
         * click.
         */
        private const val MESSAGE_CODE_REDIRECT_TO_FORGOT_PASSWORD = 2

        /**
         * Each fade starts from the opposite alpha, so a new fade first jumps the view to that
         * start value. The duration is twice the platform's long animation time.
         */
        private fun animateBlur(blurred: Boolean, activity: LoginActivity) {
            val startAlpha = if (blurred) 0f else 1f
            val endAlpha = if (blurred) 1f else 0f

            activity.backgroundBlurred.alpha = startAlpha

            val fadeDuration = activity.resources.getInteger(android.R.integer.config_longAnimTime) * 2
            activity.backgroundBlurred.animate()
                .alpha(endAlpha)
                .setDuration(fadeDuration.toLong())
                .start()
        }

    }

}
