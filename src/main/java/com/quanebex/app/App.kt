/*
 * App is the Application that builds the dependency graph while it is constructed, then in
 * onCreate sets up crash capture, logging, libraries, injection and activity lifecycle callbacks.
 * It counts started activities to tell foreground from background, and stays on the event bus only
 * while in the foreground so FCM events can show toasts. Login and logout events from the user
 * component's login store drive the health-data receiver and Vi sync. On logout it rebuilds the
 * user component, subscribes again, and then opens the login screen or ends the app's activities.
 */
package com.quanebex.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsScreenViewEvent
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.concurrent.SingleExecutor
import com.quanebex.app.injection.ScreenScopeStorage
import com.quanebex.app.injection.UserComponent
import com.quanebex.app.log.DatabaseTree
import com.quanebex.app.log.model.LogEntry
import com.quanebex.app.log.provider.LogsContract
import com.quanebex.app.member.ChattingMessagesActivity
import com.quanebex.app.member.NavigationActivity
import com.quanebex.app.notifications.FcmMessage
import com.quanebex.app.notifications.PendingNotificationManager
import com.quanebex.app.ui.framework.QuaneBexBaseActivity
import com.quanebex.app.ui.login.SplashActivity
import com.quanebex.app.ui.login.healthy.LoginActivity
import com.quanebex.app.ui.videochat.VideoChatActivity
import com.quanebex.app.utils.AfCrashlytics
import com.quanebex.app.utils.TerminateApplicationActivity
import com.quanebex.app.utils.kotlin.isTrue
import com.quanebex.app.visdk.ViManager
import com.google.android.libraries.places.api.Places
import com.google.crypto.tink.aead.AeadConfig
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import com.squareup.picasso.Picasso
import com.squareup.picasso.clearCache

import io.branch.referral.Branch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.TimeZone

import javax.inject.Inject

import kotlin.jvm.JvmStatic
import kotlin.math.max

import net.danlew.android.joda.JodaTimeAndroid

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import timber.log.Timber

class App : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * These are static entry points for Java callers, and each one reaches the App instance
     * through context.app and delegates to it.
     */
    companion object {

        @JvmStatic
        fun getAnalytics(context: Context): Analytics {
            return context.app.analytics
        }

        @JvmStatic
        fun getLegacyAppComponent(context: Context): LegacyAppComponent {
            return context.app.legacyAppComponent
        }

        @JvmStatic
        fun getScreenScopeStorage(context: Context): ScreenScopeStorage {
            return context.app.screenScopeStorage
        }

        @JvmStatic
        fun getUserComponent(context: Context): UserComponent {
            return context.app.userComponent
        }

        @JvmStatic
        fun initComponents(context: Context) {
            context.app.initComponents()
        }

        @JvmStatic
        fun initUserComponent(context: Context) {
            context.app.initUserComponent()
        }
    }

    @Inject
    lateinit var screenScopeStorage: ScreenScopeStorage

    @Inject
    lateinit var bus: Bus

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var pendingNotificationManager: PendingNotificationManager

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var singleExecutor: SingleExecutor
    /**
     * rootComponent is built once and never replaced, while legacyAppComponent and userComponent
     * are swapped by initComponents and initUserComponent.
     */
    private lateinit var rootComponent: RootComponent
    private lateinit var legacyAppComponent: LegacyAppComponent
    private lateinit var userComponent: UserComponent
    /**
     * This holds the handler that was installed before onCreate, so a crash can be passed on to it
     * after it is logged.
     */
    private var previousExceptionHandler: Thread.UncaughtExceptionHandler? = null
    private var currentActivity: Activity? = null
    /**
     * This counts activities that are started but not yet stopped, and the app counts as
     * foreground while it is above zero.
     */
    private var startedActivityCount = 0
    /**
     * This keeps bus.register and bus.unregister paired, so neither runs twice in a row.
     */
    private var busRegistered = false
    private var viBackgroundReceiver: ViManager.ViBackgroundDeliveryReceiver? = null
    /**
     * This turns true on the first onActivityStarted and is never reset.
     */
    private var appStarted = false
    /**
     * The login and logout sets are cleared before each new subscription, so events from a
     * replaced user component stop reaching App.
     */
    private val logoutDisposables = CompositeDisposable()
    private val loginDisposables = CompositeDisposable()
    private val viSyncDisposables = CompositeDisposable()

    init {
        // Errors that RxJava cannot deliver to a subscriber are logged at debug level here instead
        // of going to the thread's uncaught handler.
        RxJavaPlugins.setErrorHandler { e: Throwable? -> Timber.d(e, "RxJava uncaught exception") }

        // This runs during construction, before onCreate, so the lateinit components already exist
        // when onCreate calls injectApp.
        initDependencies()
    }

    val isForeground: Boolean
        get() = startedActivityCount > 0

    /*
      Builds the root component and the components derived from it.
     */
    private fun initDependencies() {
        rootComponent = DaggerRootComponent.builder()
            .appModule(AppModule(this))
            .build()

        legacyAppComponent = rootComponent.getLegacyAppComponent()
        userComponent = legacyAppComponent.userComponent
    }

    /*
      Recreates the legacy component, injects the app and creates a new user component.
     */
    private fun initComponents() {
        // Each call gets a new legacy component from the root, and injectApp then overwrites every
        // @Inject field with instances from it.
        legacyAppComponent = rootComponent.getLegacyAppComponent()
        legacyAppComponent.injectApp(this)

        initUserComponent()
    }

    private fun initUserComponent() {
        // The old user component is dropped. The login and logout subscriptions are then made again
        // against the new component's login repo, so login and logout events come from the new graph.
        userComponent = legacyAppComponent.userComponent
        pendingNotificationManager.refreshServices(this)

        subscribeToLoginEvents()
        subscribeToLogoutEvents()
    }

    private fun registerViReceiver() {
        // Registration needs the feature flag set in both the injected session and the user
        // component's session, and the null check stops a second registration of the same
        // receiver.
        if (viBackgroundReceiver == null && userSession.settings.features.isHealthDataAccessSupported) {
            if (userComponent.userSession.settings.features.isHealthDataAccessSupported) {
                viBackgroundReceiver = userComponent.viManager.resultReceiver
                // With RECEIVER_NOT_EXPORTED, the receiver only gets broadcasts sent from inside
                // this app.
                ContextCompat.registerReceiver(
                    this,
                    viBackgroundReceiver,
                    IntentFilter("com.vi.datasdk.action.result"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        }
    }

    private fun refreshUserStatus() {
        userComponent.azureRepo.fetchStatus()
        sendUserPresence()
    }

    private fun sendUserPresence() {
        // Presence is posted only for a signed-in user, and onErrorComplete swallows any failure
        // of the post.
        if (userSession.hasUser()) {
            userComponent.userSessionRepo.postUserPresence(userSession.userId)
                .onErrorComplete()
                .subscribe()
        }
    }

    private fun subscribeToLoginEvents() {
        // Clearing disposes the subscription made against the previous user component before the
        // new one is added.
        loginDisposables.clear()
        loginDisposables.add(
            userComponent.loginRepo
                .loginStore
                .loginEventPublishSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { (isSuccess) ->
                    handleLoginResult(isSuccess)
                })
        )
    }

    private fun subscribeToLogoutEvents() {
        logoutDisposables.clear()
        logoutDisposables.add(
            userComponent.loginRepo
                .loginStore
                .logoutEventPublishSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { (action) ->
                    handleLogout(action)
                })
        )
    }

    private fun unregisterViReceiver() {
        // The field is set to null after unregistering so that registerViReceiver can register
        // again later.
        viBackgroundReceiver?.let {
            unregisterReceiver(it)
        }
        viBackgroundReceiver = null
    }

    private fun readGoogleMapsApiKey(): String {
        try {
            val ai: ApplicationInfo = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )

            // If metaData is null or the key is missing, the !! throws, the catch logs it, and an
            // empty string is returned.
            return ai.metaData.getString("com.google.android.geo.API_KEY")!!
        } catch (e: Exception) {
            Timber.d(e, "Failed to load metaData")

            return ""
        }
    }

    private fun handleLoginResult(isSuccess: Boolean?) {
        // Only a successful login registers the receiver and starts sync, and any other result
        // changes nothing here.
        if (isSuccess.isTrue()) {
            registerViReceiver()
            startViSync()
        }
    }

    @SuppressLint("CheckResult")
    private fun handleLogout(action: String?) {
        // The receiver and data collection belong to the current user component, so they must be
        // stopped before initUserComponent swaps it for a new one.
        unregisterViReceiver()
        userComponent.viManager.stopDataCollection()
        // This also subscribes to login and logout again, which disposes the subscription that is
        // delivering this logout event.
        initUserComponent()

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.cancelAll()

        Timber.i("Logout. Foreground: %1\$s.", isForeground)

        val intent: Intent
        // A visible app goes to the login screen, while a background app gets an activity that
        // ends its activities, and any action is copied onto either intent.
        if (isForeground) {
            Timber.i("Launch login screen.")
            intent = LoginActivity.createIntent(this)
        } else {
            Timber.i("Terminate app activities.")
            intent = TerminateApplicationActivity.createIntent(this)
        }
        if (action != null) {
            intent.action = action
        }
        startActivity(intent)
    }

    /**
     * Checks whether activity requires authorization to be launched
     * If authorization required and user is not logged in, finishes the activity and redirects
     * to splash screen to pass user through standard authorization procedure as if it has just
     * started the app.
     * @return always true
     */
    fun redirectIfUnauthorized(activity: QuaneBexBaseActivity): Boolean {
        // An unauthorized activity is finished and the splash screen starts as the root of a new
        // task, because NEW_TASK lets an Application context start an activity and CLEAR_TASK
        // removes the old back stack.
        val requiresLogin = activity.requiresLogin()
        if (requiresLogin && !userSession.hasUser()) {
            Timber.w(
                "At some point user is not authorized to access %s. Redirect to the login.",
                activity.javaClass.simpleName
            )
            activity.finish()
            val splash = Intent(this, SplashActivity::class.java)
            splash.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(splash)
        }
        return true
    }

    fun startViSync() {
        Timber.d("Checking to start Vi Sync")
        // As in registerViReceiver, both sessions must report the feature before startVi is
        // subscribed on the io scheduler.
        if (userSession.settings.features.isHealthDataAccessSupported) {
            if (userComponent.userSession.settings.features.isHealthDataAccessSupported) {
                Timber.d("Let's start Vi Sync")
                viSyncDisposables.add(
                    userComponent.viManager.startVi()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
                )
                return
            }
        }
        Timber.d("Not going to start Vi sync")
    }

    fun getCurrentActivity(): Activity? {
        // This returns null while in the background, even though currentActivity is only cleared
        // when the bus is unregistered.
        return if (isForeground) {
            currentActivity
        } else null
    }

    fun isAppStarted(): Boolean {
        return appStarted
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // A screen view is logged only for base activities that give a non-empty screen name.
        if (activity is QuaneBexBaseActivity) {
            val analyticsScreenName = activity.getAnalyticsScreenName()
            if (!analyticsScreenName.isNullOrEmpty()) {
                analytics
                    .logScreenView(
                        AnalyticsScreenViewEvent(
                            activity,
                            analyticsScreenName
                        )
                    )
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        // wasAppAlreadyStarted is read before appStarted is set, so it is false only on the very
        // first activity start.
        val wasAppAlreadyStarted = appStarted
        appStarted = true
        // The count reaching 1 marks a return from the background: going from 0 to 1 gives true,
        // but a second activity starting while one is already started gives 2 and false.
        val appWasInBackground = ++startedActivityCount == 1
        currentActivity = activity
        if (isForeground && !busRegistered) {
            bus.register(this)
            busRegistered = true
        }
        if (activity is QuaneBexBaseActivity) {
            // The splash screen only fetches status, and it is excluded from the presence refresh
            // below.
            val isEntrance = activity is SplashActivity
            if (isEntrance) {
                userComponent.azureRepo.fetchStatus()
            }
            // The refresh runs on the first start or when the activity is restarted, but not for
            // the splash screen or for the ui.login LoginActivity, which is a different class from
            // the imported healthy LoginActivity.
            if ((!wasAppAlreadyStarted || activity.isRestarted()) && !isEntrance && !(activity is com.quanebex.app.ui.login.LoginActivity)) {
                // The double negation equals appWasInBackground, so the refresh happens only when
                // this start raised the count to 1.
                if (!appWasInBackground.not()) {
                    refreshUserStatus()
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The count is clamped at zero so that a stop with no matching start cannot make it
        // negative.
        startedActivityCount = max(startedActivityCount - 1, 0)
        // When the last activity stops, the app leaves the bus and drops its activity reference,
        // so FCM events stop producing toasts.
        if (!isForeground && busRegistered) {
            bus.unregister(this)
            busRegistered = false
            currentActivity = null
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        //Initialize Tink.
        AeadConfig.register()

        // The existing handler is saved before it is replaced so that handleUncaughtException can
        // forward to it.
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

        Thread.setDefaultUncaughtExceptionHandler { t: Thread, e: Throwable ->
            handleUncaughtException(
                t,
                e
            )
        }

        AfCrashlytics.getCrashlytics().setCrashlyticsCollectionEnabled(true)
        Timber.plant(AfCrashlytics.tree)
        Timber.plant(DatabaseTree(this, Log.INFO))

        Branch.getAutoInstance(this)

        JodaTimeAndroid.init(this)

        // Make Joda's default time zone match the device's time zone.
        try {
            // DateTimeZone.forTimeZone throws IllegalArgumentException for a zone Joda does not
            // recognise, and in that case Joda keeps its own default.
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        } catch (e: IllegalArgumentException) {
        }

        Places.initialize(this, readGoogleMapsApiKey())

        // Injection must come before anything that reads bus, userSession, analytics or
        // pendingNotificationManager, including the lifecycle callbacks registered next.
        legacyAppComponent.injectApp(this)

        registerActivityLifecycleCallbacks(this)

        userComponent.azureRepo.fetchStatus()

        subscribeToLoginEvents()
        subscribeToLogoutEvents()

        // Picasso allows only one singleton to be set, and onLowMemory later reads it back through
        // Picasso.get().
        Picasso.setSingletonInstance(legacyAppComponent.picassoBuilder.build())

        userComponent.deprecationRepo.fetchDeprecationInfo()
    }

    /**
     * Otto delivers this event only while the app is registered, which means while it is in the
     * foreground; both chat and video-call toasts are suppressed when a NavigationActivity is
     * showing the chat fragment.
     */
    @Subscribe
    fun onEvent(fcmMessage: FcmMessage) {
        val text: String?
        when (fcmMessage.type) {
            FcmMessage.Type.ChatMessage -> {
                val activity = currentActivity
                text = if (activity is NavigationActivity && activity.hasChattingMessagesFragment()) {
                    // Do nothing, shouldn't show Toast message
                    null
                } else if (currentActivity !is ChattingMessagesActivity) {
                    // The title is shown for a chat message unless the chat screen itself is in
                    // front.
                    fcmMessage.title
                } else {
                    // Do nothing
                    null
                }
            }
            FcmMessage.Type.VideoCall -> {
                val activity = currentActivity
                text = if (activity is NavigationActivity && activity.hasChattingMessagesFragment()) {
                    // Do nothing, shouldn't show Toast message
                    null
                } else if (currentActivity !is VideoChatActivity) {
                    // A video call shows the join-now text followed by the message text, unless
                    // the video chat screen is already in front.
                    getString(R.string.home_next_appointment_join_now) + ": " + fcmMessage.text
                } else {
                    // Do nothing
                    null
                }
            }
            else -> text = fcmMessage.text
        }
        if (text != null) {
            Toast.makeText(this, text, Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        val picasso = Picasso.get()
        picasso.clearCache()
    }

    private fun handleUncaughtException(t: Thread, e: Throwable) {
        try {
            // Comparing with the main looper's thread id lets the log entry record whether the
            // crash happened on the main thread.
            val threadId = t.id
            val mainThreadId = Looper.getMainLooper().thread.id

            val values = LogsContract.toContentValues(
                LogEntry.Builder()
                    .setMessage(e.message)
                    .setThrowable(e)
                    .setPriority(Log.ASSERT)
                    .setTag("Crash")
                    .setAt(DateTime.now())
                    .setThreadId(threadId)
                    .setMain(threadId == mainThreadId)
                    .build()
            )

            // The crash is stored through the logs content provider, and any failure here is only
            // printed so that the chaining below still runs.
            contentResolver.insert(LogsContract.CONTENT_URI, values)
        } catch (error: Exception) {
            error.printStackTrace()
        }

        // Forwarding keeps the earlier handler's crash behaviour after the entry has been written.
        if (previousExceptionHandler != null) {
            previousExceptionHandler!!.uncaughtException(t, e)
        }
    }
}
