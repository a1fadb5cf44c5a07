/*
 * Hosts the login flow's fragments in one container and sends a signed-in user on to the next
 * screen. onCreate either restores two flags from saved state, or adds WelcomeFragment and picks a
 * first route from the intent's action and extras: relink, logout, invitation or sign in. A
 * fragment lifecycle callback gives each non-dialog fragment view its toolbar in the app bar
 * layout and clears that toolbar when the view is destroyed. Fragments report back through the
 * listener methods. successLogin stores the flags, then opens membership linking or calls
 * completeLogin, which handles special actions, deep links and notifications or picks a
 * NavigationActivity destination. The relink action changes what happens on link success, on
 * failure and for the up button.
 */
package com.quanebex.app.ui.login.healthy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import butterknife.BindView
import butterknife.ButterKnife

import com.quanebex.app.App
import com.quanebex.app.AppBroadcastReceiver
import com.quanebex.app.R
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.Membership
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
import com.quanebex.app.member.CustomToolbarProvider
import com.quanebex.app.member.NavigationActivity
import com.quanebex.app.notifications.FcmMessage
import com.quanebex.app.notifications.PendingNotificationManager
import com.quanebex.app.ui.framework.QuaneBexBaseActivity
import com.quanebex.app.ui.linkmembership.LinkMembershipFragment
import com.quanebex.app.ui.linkmembership.LinkMembershipListener
import com.quanebex.app.ui.login.healthy.account.RelinkMembershipFragment
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.KeyboardUtils
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.google.android.material.appbar.AppBarLayout

import dagger.Lazy

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as the callback target for the link membership, login and message dialog fragments it
 * hosts.
 */
class LoginActivity : QuaneBexBaseActivity(),
    LinkMembershipListener,
    LoginListener,
    MessageDialogFragment.MessageDialogListener {
    @BindView(R.id.app_bar_layout)
    lateinit var appBarLayout: AppBarLayout
    @BindView(R.id.coordinator_layout)
    lateinit var coordinatorLayout: CoordinatorLayout

    @BindView(R.id.container)
    lateinit var container: FrameLayout

    /**
     * Picks the analytics source in onMembershipLinked; it is set by successLogin and kept across
     * recreation through onSaveInstanceState.
     */
    private var newUserCreated: Boolean = false
    /**
     * Passed on to NavigationActivity in openNavigationScreen; it is kept across recreation like
     * newUserCreated.
     */
    private var prospectFirstLogin: Boolean = false

    /**
     * Both repos come from the user component in onCreate rather than from injection, so they must
     * not be used before onCreate.
     */
    private lateinit var userSessionRepo: UserSessionRepo
    private lateinit var loginRepo: LoginRepo

    @Inject
    lateinit var loginManager: LoginManager

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var singleExecutor: SingleExecutor

    @Inject
    lateinit var serialExecutor: SerialExecutor

    @Inject
    lateinit var deepLinkManager: Lazy<DeepLinkManager>

    @Inject
    lateinit var pendingNotificationManager: Lazy<PendingNotificationManager>

    override fun requiresLogin() = false
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK drops every activity in the task, so the login
                // screen starts alone.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        /**
         * Sets no task flags, so the screen opens on top of the caller. The relink action set here
         * is what onCreate, setupToolbar, onMembershipLinked and setSignUpInProgress test for.
         */
        fun createRelinkIntent(context: Context, navigatedFrom: String): Intent {
            val intent =
                Intent(context, LoginActivity::class.java).apply {
                    action = "com.quanebex.app.intent.action.RELINK_MEMBERSHIP_ACTION"
                    putExtra("navigated_from", navigatedFrom)
                }
            return intent
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Injection has to run before anything reads the @Inject fields, such as loginManager
        // below.
        App.getLegacyAppComponent(this).injectHealthyLoginActivity(this)

        userSessionRepo = App.getUserComponent(this).userSessionRepo
        loginRepo = App.getUserComponent(this).loginRepo

        setContentView(R.layout.activity_login)
        // The bound views must exist before the lifecycle callback, which uses appBarLayout,
        // container and coordinatorLayout.
        ButterKnife.bind(this)
        // The final false makes the callback fire only for fragments of this manager, not for
        // their child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {

            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?,
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)

                // A dialog returns here, so it also skips the app bar relayout below and leaves
                // the current fragment's toolbar in place.
                if (f is DialogFragment) {
                    // dialogs keep the current toolbar
                    return
                } else if (f is CustomToolbarProvider) {
                    // this will attach a custom toolbar to this fragment
                    setupToolbar(f.customToolbar, null)
                } else if (f is RelinkMembershipFragment) {
                    // default toolbar without the up button
                    toggleToolbar(false)
                } else { // otherwise re-attach the default toolbar
                    // A null showHomeAsUp lets setupToolbar decide: the up button appears when the
                    // back stack is not empty or the action is relink.
                    toggleToolbar(null)
                }

                // re-dispatch the dependent view changes once the container is laid out
                UIHelper.postOnGlobalLayout(container) {
                    coordinatorLayout.dispatchDependentViewsChanged(appBarLayout)
                }
                // The app bar is expanded without animation. It is drawn lifted when the new
                // content can still scroll up, that is, when it is not at its top.
                appBarLayout.setExpanded(true, false)
                appBarLayout.setLifted(container.canScrollVertically(-1))
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentViewDestroyed(fm, f)

                // hide the keyboard
                currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
                KeyboardUtils.hideKeyboard(appBarLayout)

                if (f is DialogFragment) {
                    // keep the toolbar when a dialog goes away
                    return
                }
                // Clears the toolbar this fragment added, so the next fragment's view does not
                // stack a second toolbar in the app bar.
                appBarLayout.removeAllViews()
            }
        }, false)


        when {
            // On recreation only the flags are restored. The fragment manager restores its own
            // fragments, so WelcomeFragment is not added a second time.
            bundle != null -> {
                newUserCreated = bundle.getBoolean("key_is_new_user_created")
                prospectFirstLogin = bundle.getBoolean("key_is_prospect_first_login")
            }

            else -> {
                supportFragmentManager.beginTransaction().add(R.id.container, WelcomeFragment()).commit()

                val action = intent.action
                // Only the LOGIN and LOGIN_SCREEN_LOGIN actions count as a login request; a null
                // or any other action does not.
                val hasLoginAction = when (action) {
                    null -> false
                    "com.quanebex.app.intent.action.LOGIN" ->  true
                    "com.quanebex.app.intent.action.LOGIN_SCREEN_LOGIN" -> true
                    else -> false
                }

                // The branches are tested in order. Relink wins over a logout request, and both
                // win over the account and invitation checks.
                if(action == "com.quanebex.app.intent.action.RELINK_MEMBERSHIP_ACTION") {
                    val relinkParam = VerifyUserMode(relinkMode = true)
                    RouteTo(this).loginHealthyRoutes.showChoiceVerifyType(relinkParam)
                } else if (intent.hasExtra("LOG_OUT_PARAMS")
                    && intent.getBooleanExtra("LOG_OUT_PARAMS", false)) {
                    loginRepo.logoutToLoginScreen()
                        .subscribe()
                } else if (!loginManager.hasAccount() && !hasLoginAction) {
                    when {
                        intent.hasExtra("USER_INVITATION") -> {
                            val invitation = intent.getParcelableExtra<UserInvitation>("USER_INVITATION")
                            // A null or invalid invitation shows the generic service error dialog
                            // instead of the invitation screen.
                            if (!loginManager.hasAccount() && invitation != null && invitation.isValid()) {
                                RouteTo(this).loginHealthyRoutes.showAppInvitation(invitation)
                            } else {
                                val builder = ServiceErrorDialogFragment.createGenericErrorBuilder(this)
                                ServiceErrorDialogFragment.showIfNotShown(supportFragmentManager, builder)
                            }

                            // The extra is removed whichever way the invitation was handled.
                            intent.removeExtra("USER_INVITATION")
                        }
                    }
                } else { // otherwise go to sign in
                    RouteTo(this).loginHealthyRoutes.showLogin()
                }

                // Applies the queued WelcomeFragment add, and any transaction the chosen route
                // queued, before onCreate returns.
                supportFragmentManager.executePendingTransactions()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate, or the flags come back false.
        outState.putBoolean("key_is_new_user_created", newUserCreated)
        outState.putBoolean("key_is_prospect_first_login", prospectFirstLogin)
    }

    /**
     * Setup the differently styled toolbars
     */
    private fun setupToolbar(toolbar: View?, showHomeAsUp: Boolean?) {
        // A null toolbar only comes from a CustomToolbarProvider that supplies none; the action
        // bar is then hidden.
        if (toolbar != null) {
            // add the provided toolbar and use it as the action bar
            appBarLayout.addView(toolbar)
            // The action bar is the Toolbar with id toolbar inside the added view, not the view
            // itself.
            setSupportActionBar(toolbar.findViewById<Toolbar>(R.id.toolbar))
        } else {
            // no toolbar so hide the action bar
            setSupportActionBar(null)
            supportActionBar?.hide()
        }
        // special case for the action home button
        supportActionBar?.apply {
            // An explicit true or false wins. For example, RelinkMembershipFragment passes false,
            // so it never shows the up button even when the back stack has entries.
            if (showHomeAsUp != null) {
                setDisplayHomeAsUpEnabled(showHomeAsUp)
            } else {
                setDisplayHomeAsUpEnabled(supportFragmentManager.backStackEntryCount > 0 ||
                    intent.action == "com.quanebex.app.intent.action.RELINK_MEMBERSHIP_ACTION")
            }
        }
    }

    private fun toggleToolbar(showHomeAsUp: Boolean?) {
        // The layout is inflated against appBarLayout for its layout params but not attached;
        // setupToolbar adds it.
        val toolbar = layoutInflater.inflate(R.layout.as_member_toolbar, appBarLayout, false)
        setupToolbar(toolbar, showHomeAsUp)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The home button is routed through onBackPressed, so pressing up on the link
            // membership screen also logs the user out.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun logoutUser() {
        loginRepo
            .logout()
            .subscribe()

    }


    /**
     * For relink, this logs the caller's navigated_from value and restarts login in a cleared
     * task. Otherwise the source is "Sign Up Create Account" when a new user was created and
     * "Login" when not, and completeLogin follows.
     */
    override fun onMembershipLinked(signUpInProgress: Boolean) {
        if (intent.action == "com.quanebex.app.intent.action.RELINK_MEMBERSHIP_ACTION") {
            Timber.i("Relink membership success.")
            App.getAnalytics(this).logEvent(
                    AnalyticsEvent.linkMembership(
                            intent.getStringExtra("navigated_from")
                    )
            )

            Timber.i("Relogin user after relink membership.")
            startActivity(createIntent(this))
        } else {
            val source = if (newUserCreated) "Sign Up Create Account" else "Login"
            App.getAnalytics(this).logEvent(AnalyticsEvent.linkMembership(source))
            completeLogin()
        }
    }

    override fun setSignUpInProgress(signUpInProgress: Boolean) {
        // A failed relink goes back a screen; in the normal flow the user is logged out instead.
        if (intent.action == "com.quanebex.app.intent.action.RELINK_MEMBERSHIP_ACTION") {
            Timber.i("Relink membership was failed.")
            onBackPressed()
        } else {
            logoutUser()
        }
    }

    override fun onLoginError(exception: LoginException) {
        val builder = MessageDialogFragment.ErrorBuilder(this)
        buildErrorDialog(builder, exception).show(supportFragmentManager, null)
    }

    private fun buildErrorDialog(builder: MessageDialogFragment.ErrorBuilder, exception: LoginException): MessageDialogFragment {
        // An expired password with an extra gets change-password and cancel buttons. Request code
        // 2 and the extra as payload let onPositiveClicked open that value as a link.
        val dialogBuilder = when (exception.type) {
            LoginException.ErrorType.INVALID_ERROR -> {
                builder.setMessageRes(R.string.login_failure_message)
            }
            LoginException.ErrorType.EXPIRED_ERROR -> {
                builder.setMessageRes(R.string.error_sign_in_password_expired).apply {
                    exception.extra?.let {
                        setPositiveButtonRes(R.string.button_change_my_password)
                        setNegativeButtonRes(R.string.cancel)
                        setRequestCode(2)
                        setPayload(it)
                    }
                }
            }
            LoginException.ErrorType.LOCKED_ERROR -> {
                builder.setMessageRes(R.string.login_locked_message)
            }
            else -> {
                val extra = exception.extra
                // Any other type shows its numeric code, plus the extra when it is not blank. For
                // example, code 500 with extra "x" formats login_generic_error2 with "500" and
                // "x", while a blank extra uses login_generic_error with "500" only.
                if (!extra.isNullOrBlank()) {
                    builder.setMessage(getString(R.string.login_generic_error2, exception.type.code.toString(),
                            exception.extra))
                } else {
                    builder.setMessage(getString(R.string.login_generic_error, exception.type.code.toString()))
                }
            }
        }
        return dialogBuilder.build()
    }

    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        when (requestCode) {
            2 -> {
                try {
                    // A missing or non-string payload, an unparsable value or no activity to view
                    // it all land in the catch and are only logged.
                    val redirectIntent = Intent(Intent.ACTION_VIEW, Uri.parse(payload as? String))
                    startActivity(redirectIntent)
                } catch (exception: Exception) {
                    Timber.d(exception, "Invalid redirect url for expired password")
                }
            }
        }
    }

    private fun completeLogin() {
        val action = intent.action
        when (action) {
            "com.quanebex.app.intent.action.LOGIN" -> {
                intent.setAction(null)
                finishAffinity()
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                return
            }

        }
        // This runs before any routing, so every path except LOGIN reports presence.
        postPresence(userSession.userId)

        // the startup parcelable can be a Uri or an FcmMessage
        val parcelable = AppBroadcastReceiver.getStartupParcelable(intent)
        when {
            "com.quanebex.app.intent.action.FIND_GYM" == action -> {
                intent.action = null
                val findGymIntent = NavigationActivity.createIntent(this,
                        "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_FIND_GYM")
                startActivity(findGymIntent)
            }

            parcelable != null -> {
                val deepLinkManager = deepLinkManager.get()
                // A parcelable that is neither a Uri nor an FcmMessage opens no screen; the
                // activity still finishes below.
                if (deepLinkManager.isUri(parcelable)) {
                    deepLinkManager.handleDeepLink(this, parcelable as Uri)
                } else if (pendingNotificationManager.get().isFcmMessage(parcelable)) {
                    // The notification intents are posted on the serial executor, and the early
                    // return leaves this activity running instead of finishing it.
                    serialExecutor.execute {
                        pendingNotificationManager.get().postNotificationIntents(parcelable as FcmMessage)
                    }
                    return
                }
            }

            else -> openNavigationScreen()
        }

        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun routeLoggedInUser(user: User) {
        // A user without a membership is sent to membership linking; completeLogin runs later,
        // from onMembershipLinked.
        when (user.membership) {
            null -> {
                val routeTo = RouteTo(this).accountRoutes
                routeTo.membership.openLinkMembership(
                        false, true, true)
            }
            else -> completeLogin()
        }
    }
    private fun openNavigationScreen() {
        val user = userSession.requireUser()
        // The first match wins. A member tries health feed, then coach chat, then goals; a
        // prospect member with only goals supported gets ACCOUNT. A coach tries coaching, then
        // home, then goals. Everyone else gets ACCOUNT.
        val destination = if (!user.hasActiveMembership()) {
            // no membership for this user.
            "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_ACCOUNT"
        } else if (userSession.isMember) { // Membership and User is a member.
            if (userSession.settings.features.isHealthFeedSupported) "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_HOME"
            else if (userSession.settings.features.isCoachSupported) "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_COACH_CHAT"
            // goals screen only for members that are not prospects
            else if (userSession.settings.features.isGoalsSupported) {
                val isProspectMember = user.membership.type == Membership.MemberType.PROSPECT
                if (isProspectMember) "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_ACCOUNT"
                else "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_GOALS"
            }
            else "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_ACCOUNT"
        } else if (userSession.isCoach) { // Membership and User is a coach.
            if (userSession.settings.features.isCoachSupported) "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_COACHING"
            else if (userSession.settings.features.isHealthFeedSupported) "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_HOME"
            else if (userSession.settings.features.isGoalsSupported) "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_GOALS"
            else "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_ACCOUNT"
        } else { // User neither a member nor a coach, go to account screen.
            "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_ACCOUNT"
        }

        val intent = NavigationActivity.createIntent(this, destination)
        // The flag is added to the navigation intent, under is_prospect_first_login, only when it
        // is true.
        if (prospectFirstLogin) {
            getIntent().putExtra("key_is_prospect_first_login", false)
            intent.putExtra("is_prospect_first_login", prospectFirstLogin)
        }
        startActivity(intent)
    }

    override fun successLogin(user: User, isNewUserCreated: Boolean, isProspectFirstLogin: Boolean) {
        // Both flags are stored before routing, so a later onMembershipLinked,
        // openNavigationScreen or onSaveInstanceState sees them.
        newUserCreated = isNewUserCreated
        prospectFirstLogin = isProspectFirstLogin
        routeLoggedInUser(user)
    }

    private fun postPresence(userId: Int) {
        // onErrorComplete turns a failure into completion, so the subscribe() below, which has no
        // error handler, never receives an error.
        userSessionRepo
            .postUserPresence(userId)
            .onErrorComplete()
            .subscribe()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {

        // leaving the link membership screen logs the user out
        val lastFragment = supportFragmentManager.fragments.lastOrNull()
        if (lastFragment is LinkMembershipFragment) {
            logoutUser()
        } else {
            super.onBackPressed()
        }
    }
}
