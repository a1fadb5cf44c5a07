package com.quanebex.app.member

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.UserAutoUpdateBaseActivity
import com.quanebex.app.api.models.PendingNotification
import com.quanebex.app.api.models.User
import com.quanebex.app.concurrent.SerialExecutor
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.domain.Coach
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.DigitalKeyRepo
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.domain.UserSessionRepo
import com.quanebex.app.googlefit.GoogleFitWrapper
import com.quanebex.app.network.ServiceError
import com.quanebex.app.notifications.ClearPendingNotificationEvent
import com.quanebex.app.notifications.FcmMessage
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.ui.chat.ChatClientsFragment
import com.quanebex.app.ui.clients.CoachFragment
import com.quanebex.app.ui.coach.FindCoachFragment
import com.quanebex.app.ui.framework.BackPressable
import com.quanebex.app.ui.gohome.GoHomeFragment
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.ui.workouts.WorkoutsFragment
import com.quanebex.app.ui.workouts.legacy.WorkoutsFragment as WorkoutsLegacyFragment
import com.quanebex.app.utils.EmptyLoader
import com.quanebex.app.utils.KeyboardUtils
import com.quanebex.app.utils.RuntimePermissionUtils
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.getAfFont
import com.quanebex.app.utils.getAfgoFont
import com.quanebex.app.visdk.ViManager
import com.quanebex.app.widget.ControllableScrollBehavior
import com.quanebex.app.widget.IconFontDrawable
import com.quanebex.app.widget.MainBottomNavigation
import com.quanebex.app.widget.NavigationType
import com.quanebex.app.widget.NavigationTypeItem
import com.quanebex.app.widget.Restorable
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.android.material.appbar.AppBarLayout
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class NavigationActivity : UserAutoUpdateBaseActivity(),
    AHBottomNavigation.OnTabSelectedListener {

    @Inject
    lateinit var serialExecutor: SerialExecutor
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @BindView(R.id.coordinatorLayout)
    lateinit var coordinatorLayout: CoordinatorLayout
    @BindView(R.id.appBarLayout)
    lateinit var appBarLayout: AppBarLayout
    @BindView(R.id.container)
    lateinit var container: FrameLayout
    @BindView(R.id.bottomNavigation)
    lateinit var bottomNavigation: MainBottomNavigation
    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar
    lateinit var loginRepo: LoginRepo

    lateinit var chatRepo: ChatRepo
    lateinit var coachRepo: CoachRepo
    lateinit var userSessionRepo: UserSessionRepo
    lateinit var viManager: ViManager
    lateinit var googleFitWrapper: GoogleFitWrapper
    lateinit var digitalKeyRepo: DigitalKeyRepo
    private val busListener = BusListener()
    private var unreadCountDisposable: Disposable? = null
    private val disposables = CompositeDisposable()
    private lateinit var uiModelUser: User
    private lateinit var uiUserMode: User.Type

    // Loader 997 counts unread chats with the user's coach, loader 998 with the coach's clients.
    private val loaderCallbacks = object : LoaderManager.LoaderCallbacks<Cursor> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
            return when (id) {
                997 -> AnytimeContract.CLIENTS.queryByUserId(uiModelUser.id)
                    .createLoader(this@NavigationActivity)
                998 -> AnytimeContract.CLIENTS.queryByCoachId(uiModelUser.id)
                    .createLoader(this@NavigationActivity)
                else -> EmptyLoader<Cursor>(this@NavigationActivity)
            }
        }

        override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
            val settings = userSession.settings.features
            when (loader.id) {
                997 -> {
                    if (userSession.isMember) {
                        updateUnreadBadge(NavigationType.COACH, cursor)
                    } else if (userSession.settings.features.isCoachSupported) {
                        updateUnreadBadge(NavigationType.MORE, cursor)
                    }
                }
                998 -> {
                    if (userSession.isCoach) {
                        updateUnreadBadge(NavigationType.CLIENTS, cursor)
                    } else if (settings != null && settings.isCoachSupported) {
                        updateUnreadBadge(NavigationType.MORE, cursor)
                    }
                }
            }
        }

        override fun onLoaderReset(loader: Loader<Cursor>) {}
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        if (shouldShowFragment(tag)) {
            replaceFragment(fragment, tag, false)
        }
    }

    private fun shouldShowFragment(tag: String, canPopBackStack: Boolean = true): Boolean {
        val fm = supportFragmentManager
        val firstFragment = fm.backStackEntryCount == 0
        if (fm.backStackEntryCount > 0 && canPopBackStack) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        val fragment = fm.findFragmentById(R.id.container)
        if (fragment != null && fragment.tag == tag) {
            if (firstFragment && fragment is Restorable) {
                fragment.restoreState()
            }
            return false
        }
        return true
    }

    private fun handleIntent(intent: Intent) {
        val action = intent.action
        if (!TextUtils.isEmpty(action)) {
            if (action != null) {
                when (action) {
                    "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_HOME" ->
                        bottomNavigation.setCurrentItemByType(NavigationType.GO_HOME)
                    "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_COACH_CHAT" ->
                        bottomNavigation.setCurrentItemByType(NavigationType.COACH)
                    "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_COACHING" ->
                        bottomNavigation.setCurrentItemByType(NavigationType.COACHING)
                    "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_CHAT_CLIENTS" ->
                        bottomNavigation.setCurrentItemByType(NavigationType.CLIENTS)
                    "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_FIND_GYM" -> {
                        bottomNavigation.selectType(NavigationType.MORE, false)
                        showMoreTab("com.quanebex.app.member.AccountFragment.ACTION_OPEN_FIND_GYM")
                    }
                    "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_ACCOUNT" ->
                        bottomNavigation.setCurrentItemByType(NavigationType.MORE)
                    "com.quanebex.app.member.NavigationActivity.ACTION_OPEN_GOALS" ->
                        bottomNavigation.setCurrentItemByType(NavigationType.GOALS)
                    "com.quanebex.app.member.NavigationActivity.ACTION_PERSONAL_INFO" -> {
                        bottomNavigation.selectType(NavigationType.MORE, false)
                        showMoreTab(null)
                        val user = getCurrentUser()
                        if (user != null) {
                            RouteTo(this@NavigationActivity).accountRoutes.userInfo.showPersonalInfo(user)
                        }
                    }
                }
            }
            val isProspectLogin = intent.getBooleanExtra("is_prospect_first_login", false)
            if (isProspectLogin) {
                RouteTo(this@NavigationActivity).accountRoutes.deltaIntake.showExperienceLevelDataIntake(true)
                intent.putExtra("is_prospect_first_login", false)
            }
            intent.action = null
        }
    }

    private fun refreshUnreadSessionCounters(clearTitles: Boolean) {
        if (clearTitles) {
            bottomNavigation.clearNotificationTitles()
        }
        unreadCountDisposable?.dispose()
        val observable = chatRepo.getChatsPublisher()
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        unreadCountDisposable = observable.subscribe {
            LoaderManager.getInstance(this@NavigationActivity)
                .restartLoader(997, null, loaderCallbacks)
            if (uiModelUser.isCoach()) {
                LoaderManager.getInstance(this@NavigationActivity)
                    .restartLoader(998, null, loaderCallbacks)
            }
        }
    }

    private fun updateToolbarBehavior(enabled: Boolean,
                                      toolbarEnabled: Boolean, bottomBarShown: Boolean) {
        val hasSeveralItems = bottomNavigation.itemsCount > 1
        val layoutParams = container
            .layoutParams as CoordinatorLayout.LayoutParams
        val scrollBehavior = layoutParams.behavior as ControllableScrollBehavior?
        if (scrollBehavior != null) {
            scrollBehavior.enabled = enabled && hasSeveralItems
            scrollBehavior.toolbarEnabled = toolbarEnabled
            scrollBehavior.showBottomBar = bottomBarShown && hasSeveralItems
        }
        UIHelper.postOnGlobalLayout(container, Runnable {
            coordinatorLayout.dispatchDependentViewsChanged(appBarLayout)
            coordinatorLayout.dispatchDependentViewsChanged(bottomNavigation)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        App.getLegacyAppComponent(this).injectNavigationActivity(this)
        loginRepo = App.getUserComponent(this).loginRepo
        chatRepo = App.getUserComponent(this).chatRepo
        coachRepo = App.getUserComponent(this).coachRepo
        userSessionRepo = App.getUserComponent(this).userSessionRepo
        viManager = App.getUserComponent(this).viManager
        googleFitWrapper = App.getUserComponent(this).googleFitWrapper
        digitalKeyRepo = App.getUserComponent(this).digitalKeyRepo
        ButterKnife.bind(this)
        if (!userSession.hasUser()) {
            loginRepo.logout().subscribe()
        } else {
            supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment,
                                                       v: View, savedInstanceState: Bundle?) {
                        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                        if (f !is DialogFragment) {
                            if (f is CustomToolbarProvider) {
                                setToolbar(f.customToolbar)
                            } else {
                                inflateToolbar()
                            }
                            onFragmentSelected(f)
                        }
                    }

                    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                        super.onFragmentViewDestroyed(fm, f)
                        val focusedView = currentFocus
                        if (focusedView != null) {
                            KeyboardUtils.hideKeyboard(focusedView)
                        }
                        KeyboardUtils.hideKeyboard(appBarLayout)
                        // a replacing fragment's view is created first and has already set its toolbar
                        if (f !is DialogFragment && fm.findFragmentById(R.id.container).let { it == null || it === f }) {
                            appBarLayout.removeAllViews()
                        }
                    }
                }, false)
            val user = getCurrentUser()!!
            uiModelUser = user
            uiUserMode = userSession.getUserMode() ?: uiModelUser.userType
            setupBottomNavigation(uiModelUser)
            if (savedInstanceState == null) {
                handleIntent(intent)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !sharedPreferences.getBoolean("post_notification_requested", false)) {
            RuntimePermissionUtils.requestPermissionsIfMissing(this, 1, "android.permission.POST_NOTIFICATIONS")
            sharedPreferences.edit().putBoolean("post_notification_requested", true).apply()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (userSession.hasUser()) {
            handleIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        bus.register(busListener)
        val user = getCurrentUser()
        if (user != null) {
            if (getCurrentUser() !== uiModelUser) {
                uiModelUser = user
                syncUiUser(user)
            }
            disposables.add(coachRepo.getCoachPublisher(userSession.userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (coach) -> coachUpdated(coach) })
            disposables.add(userSessionRepo.coachUserModePublisher
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { type ->
                    if (uiUserMode != type) {
                        uiUserMode = type ?: uiModelUser.userType
                        updateTabsForUserMode()
                    }
                })
            refreshUnreadSessionCounters(false)
            bus.post(ClearPendingNotificationEvent(PendingNotification.notificationIdFor(FcmMessage.Type.VideoCall, 0)))
        }
        val sessionUserMode = userSession.getUserMode()
        if (sessionUserMode != null) {
            if (uiUserMode != userSession.getUserMode()) {
                uiUserMode = sessionUserMode
                updateTabsForUserMode()
            }
        }
        if (!intent.getBooleanExtra("is_prospect_first_login", false)) {
            if (userSession.settings.features.isHealthDataAccessSupported
                && sharedPreferences.getBoolean("show_google_fit_sync", true)
                && !googleFitWrapper.isFitConnected()) {
                RouteTo(this@NavigationActivity).accountRoutes.mainNavigation.showGoogleFitSync()
            }
            if (!digitalKeyRepo.checkIfDigitalKeyPopupSkipped()
                && userSession.settings.features.isDigitalKeySupported
                && digitalKeyRepo.doesSupportWallet(this)) {
                showDigitalKeyPopupIfNeeded()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(busListener)
        unreadCountDisposable?.dispose()
        disposables.clear()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (!RuntimePermissionUtils.allPermissionsGranted(grantResults)) {
            Toast.makeText(this, R.string.notification_permission_denied, Toast.LENGTH_LONG).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container) as? BackPressable
        if (fragment == null || !fragment.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    private fun inflateToolbar() {
        val view = layoutInflater.inflate(R.layout.fragment_toolbar_main, appBarLayout, false)
        setToolbar(view)
    }

    private fun setupBottomNavigation(user: User) {
        val nav = bottomNavigation
        nav.setOnTabSelectedListener(this)
        nav.setAccentColor(ContextCompat.getColor(this, R.color.anytime_blue_light))
        nav.setForceTint(true)
        nav.setDefaultBackgroundColor(ContextCompat.getColor(this, R.color.white_background))
        buildNavigationItems(user)
    }

    private fun setToolbar(toolbarView: View?) {
        if (toolbarView != null) {
            appBarLayout.removeAllViews()
            appBarLayout.addView(toolbarView)
            val toolbar = toolbarView.findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)
        } else {
            setSupportActionBar(null)
            supportActionBar?.hide()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(supportFragmentManager.backStackEntryCount > 0)
    }

    private fun syncUiUser(user: User) {
        buildNavigationItems(user)
        bus.post(SyncModelUserToUiEvent())
    }

    private fun buildNavigationItems(user: User) {
        val items = ArrayList<NavigationTypeItem>()
        var navigationTypes = memberTabs
        if (userSession.isCoach) {
            navigationTypes = if (userSession.settings.features.isCoachSupported) {
                coachModeTabs
            } else {
                memberTabs
            }
        }
        for (tab in navigationTypes) {
            when (tab) {
                NavigationType.MORE -> items.add(createTabItem(tab, R.string.more, R.string.anytime_icon_more))
                NavigationType.COACH -> if (userSession.settings.features.isCoachSupported) {
                    items.add(createTabItem(tab,
                            if (coachRepo.getCoachFromStore(userSession.userId) != null)
                                R.string.chat_coach else R.string.coaching,
                            R.string.anytime_icon_letter, getAfgoFont()))
                }
                NavigationType.CLIENTS -> if (userSession.settings.features.isCoachSupported) {
                    items.add(createTabItem(tab, R.string.message_clients_short, R.string.anytime_icon_clients_thread))
                }
                NavigationType.GO_HOME -> if (userSession.settings.features.isHealthFeedSupported) {
                    items.add(createTabItem(tab, R.string.member_home, R.string.anytime_icon_home))
                }
                NavigationType.COACHING -> if (userSession.settings.features.isCoachSupported) {
                    items.add(createTabItem(tab, R.string.coaching, R.string.anytime_icon_coaching))
                }
                NavigationType.WORKOUTS -> if (userSession.settings.features.isWorkoutsSupported) {
                    items.add(createTabItem(tab, R.string.workouts, R.string.anytime_icon_workout_bell))
                }
                else -> DO_NOTHING()
            }
        }
        bottomNavigation.setNavigationItems(items)
        updateBehaviorFromFragment()
    }

    private fun createTabItem(itemType: NavigationType, titleResId: Int,
                              @StringRes itemIcon: Int,
                              typeface: Typeface = getAfFont()): NavigationTypeItem {
        return createNavigationItem(itemType, getString(titleResId), itemIcon, typeface)
    }

    private fun updateBehaviorFromFragment() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment != null && fragment is ControllableScrollBehavior.BehaviorView) {
            updateToolbarBehavior(fragment.isEnabled(),
                    fragment.isToolbarEnabled(), fragment.isBottomBarShown())
        }
    }

    private fun createNavigationItem(itemType: NavigationType, title: String,
                                     @StringRes iconNewRes: Int, typeface: Typeface): NavigationTypeItem {
        val iconNew = IconFontDrawable(this, iconNewRes,
                R.dimen.bottom_navigation_icon_size, iconTypeface = typeface)
        return NavigationTypeItem(itemType, title,
                iconNew)
    }

    private fun updateUnreadBadge(tabType: NavigationType, data: Cursor) {
        val position = bottomNavigation.indexOfType(tabType)
        if (position != -1) {
            val unreadChatSessionsCount = chatRepo.calcUnreadCounts(AnytimeContract.CLIENTS.readAll(data))
            val unreadCount: String
            val title: String
            if (unreadChatSessionsCount > 0) {
                unreadCount = unreadChatSessionsCount.toString()
                title = when (tabType) {
                    NavigationType.MORE -> {
                        if (uiUserMode == User.Type.MEMBER) {
                            resources.getQuantityString(R.plurals.title_more_messages_member,
                                    unreadChatSessionsCount, unreadChatSessionsCount)
                        } else {
                            resources.getQuantityString(R.plurals.title_more_messages_coach,
                                    unreadChatSessionsCount, unreadChatSessionsCount)
                        }
                    }
                    NavigationType.COACH -> resources.getQuantityString(R.plurals.title_coach_messages,
                            unreadChatSessionsCount, unreadChatSessionsCount)
                    NavigationType.CLIENTS -> resources.getQuantityString(R.plurals.title_coach_messages,
                            unreadChatSessionsCount, unreadChatSessionsCount)
                    else -> resources.getQuantityString(R.plurals.bottom_navigation_title_coach_messages,
                            unreadChatSessionsCount, unreadChatSessionsCount)
                }
            } else {
                unreadCount = ""
                title = ""
            }
            bottomNavigation.setNotification(unreadCount, position)
            bottomNavigation.setNotificationTitle(title, position)
        }
    }

    private fun updateTabsForUserMode() {
        buildNavigationItems(uiModelUser)
        refreshUnreadSessionCounters(true)
        bottomNavigation.restoreBottomNavigation()
        if (bottomNavigation.getCurrentItemType() == NavigationType.MORE) {
            if (uiUserMode == User.Type.COACH && userSession.settings.features.isCoachSupported) {
                showFragment(MoreFragment.newInstance(null), MoreFragment.tagFor(false))
            } else {
                showFragment(MoreFragment.newInstance(null), MoreFragment.tagFor(true))
            }
        }
    }

    private fun coachUpdated(newCoach: Coach?) {
        val item = bottomNavigation.findItemByType(NavigationType.COACH)
        item?.setTitle(if (newCoach != null) R.string.chat_coach else R.string.coaching)
        bottomNavigation.refresh()
        userSession.updateUser { builder ->
            builder.setCoachId(newCoach?.user?.id ?: 0)
        }
    }

    private fun openChatWithCoachTab(): Boolean {
        val id = uiModelUser.id
        if (!coachRepo.hasValidCoach(id)) {
            disposables.add(coachRepo.get(id)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { SpinWaitDialogFragment.showDefault(supportFragmentManager) }
                .doFinally { SpinWaitDialogFragment.dismissDefault(supportFragmentManager) }
                .subscribeBy(
                    onError = { throwable ->
                        showServiceError(ServiceError(ServiceError.Type.Reading, throwable))
                        if (!hasCurrentFragment()) {
                            bottomNavigation.setCurrentItemByType(NavigationType.MORE)
                        }
                    },
                    onComplete = { showCoachTab(null) },
                    onSuccess = { coach -> showCoachTab(coach) }
                ))
        } else {
            showCoachTab(coachRepo.getCoachFromStore(id))
        }
        return false
    }

    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        val intent = intent
        var selected = true
        when (bottomNavigation.getTypeAt(position)) {
            NavigationType.MORE -> showMoreTab(null)
            NavigationType.COACH -> selected = openChatWithCoachTab()
            NavigationType.CLIENTS -> {
                val bundle = intent?.getBundleExtra(ChatClientsFragment::class.java.name)
                val fragment = ChatClientsFragment.newInstance(bundle)
                showFragment(fragment, ChatClientsFragment::class.java.name)
                if (bundle != null) {
                    intent.removeExtra(ChatClientsFragment::class.java.name)
                }
            }
            NavigationType.GO_HOME -> {
                val fragmentTag = GoHomeFragment::class.java.name
                if (shouldShowFragment(fragmentTag, false) && getCurrentUser() != null) {
                    RouteTo(this@NavigationActivity).accountRoutes.mainNavigation.showGoHome()
                }
            }
            NavigationType.COACHING -> {
                showFragment(CoachFragment.newInstance(), CoachFragment::class.java.name)
            }
            NavigationType.WORKOUTS -> selected = showWorkoutsTab()
            else -> DO_NOTHING()
        }
        return selected
    }

    fun onFcmMessage(message: FcmMessage) {
        when (message.type) {
            FcmMessage.Type.AddCoach -> {
                val user = getCurrentUser()
                if (user != null) {
                    buildNavigationItems(user)
                }
            }
            else -> DO_NOTHING()
        }
    }

    fun restoreBottomBar() {
        bottomNavigation.restoreBottomNavigation()
    }

    override fun onUserAutoUpdated() {
        super.onUserAutoUpdated()
        val user = getCurrentUser()
        if (user != null && getCurrentUser() !== uiModelUser) {
            uiModelUser = user
            syncUiUser(user)
        }
    }

    fun showDigitalKeyPopupIfNeeded() {
        disposables.add(digitalKeyRepo.isAddedInGooglePay()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    if (error is DigitalKeyRepo.DigitalKeyException.DigitalKeyNotFound) {
                        digitalKeyRepo.keyExists(false)
                        RouteTo(this@NavigationActivity).accountRoutes.mainNavigation.showDigitalKey()
                    }
                },
                onSuccess = { exists ->
                    Timber.i("Pass already exists")
                    if (exists.isAddedInGooglePay) {
                        digitalKeyRepo.showDigitalKeyBanner(false)
                    }
                    digitalKeyRepo.keyExists(true)
                }
            ))
    }

    fun showServiceError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(this, supportFragmentManager, error)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        bus.post(ScreenTouchEvent())
        return super.dispatchTouchEvent(ev)
    }

    fun hasCurrentFragment(): Boolean {
        return supportFragmentManager.findFragmentById(R.id.container) != null
    }

    fun hasChattingMessagesFragment(): Boolean {
        return supportFragmentManager.findFragmentByTag(ChattingMessagesFragment::class.java.name) != null
    }

    fun hasGoHomeFragment(): Boolean {
        return supportFragmentManager.findFragmentByTag(GoHomeFragment::class.java.name) != null
    }

    fun showMoreTab(action: String?) {
        val isParentAccountVisible = userSession.isCoach && userSession.settings.features.isCoachSupported
        if (!isParentAccountVisible) {
            val fragment =
                    MoreFragment.newInstance(null)
            showFragment(fragment, MoreFragment.tagFor(true))
        } else {
            val fragment =
                    MoreFragment.newInstance(null)
            showFragment(fragment, MoreFragment.tagFor(false))
        }
    }

    fun showCoachTab(coach: Coach?) {
        bottomNavigation.selectType(NavigationType.COACH, false)
        if (coach != null) {
            val chatFragment = ChattingMessagesFragment.newInstance(coach.user,
                    coach.chatSession)
            showFragment(chatFragment, ChattingMessagesFragment::class.java.name)
        } else {
            val fragment =
                    FindCoachFragment()
            showFragment(fragment, FindCoachFragment::class.java.name)
        }
    }

    fun replaceFragment(frag: Fragment, tag: String?, addToBackStack: Boolean) {
        val fm = supportFragmentManager
        val currentFrag = fm.findFragmentById(R.id.container)
        val shouldSaveState = fm.backStackEntryCount == 0
        if (currentFrag != null) {
            val currentTag = currentFrag.tag
            if (currentTag != null) {
                if (shouldSaveState) {
                    bottomNavigation.putFragmentState(currentTag, fm.saveFragmentInstanceState(currentFrag))
                }
                if (tag != null) {
                    frag.setInitialSavedState(bottomNavigation.getFragmentState(tag))
                }
            }
        }
        val transaction = fm.beginTransaction()
        transaction.setCustomAnimations(android.R.anim.fade_in, R.anim.fade_out,
                android.R.anim.fade_in, R.anim.fade_out)
        transaction.replace(R.id.container, frag, tag)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
        onFragmentSelected(frag)
    }

    fun showWorkoutsTab(): Boolean {
        bottomNavigation.selectType(NavigationType.WORKOUTS, false)
        if (userSession.settings.features.showWorkoutPlayerScreensAndCards) {
            if (shouldShowFragment(WorkoutsFragment::class.java.name, false) && getCurrentUser() != null) {
                RouteTo(this@NavigationActivity).accountRoutes.workout.showWorkouts()
            }
        } else {
            val fragment =
                    WorkoutsLegacyFragment.newInstance(userSession.requireUser())
            showFragment(fragment, WorkoutsLegacyFragment::class.java.name)
        }
        return true
    }

    private fun onFragmentSelected(fragment: Fragment) {
        bottomNavigation.restoreBottomNavigation()
        if (fragment is ControllableScrollBehavior.BehaviorView) {
            updateToolbarBehavior(fragment.isEnabled(),
                    fragment.isToolbarEnabled(), fragment.isBottomBarShown())
        }
        appBarLayout.setExpanded(true, false)
    }

    inner class BusListener {
        @Subscribe
        fun onEvent(event: SerialExecutor.Event) {
            when (event) {
                SerialExecutor.Event.Start -> SpinWaitDialogFragment.showDefault(supportFragmentManager)
                SerialExecutor.Event.Stop -> SpinWaitDialogFragment.dismissDefault(supportFragmentManager)
                else -> {}
            }
        }

        @Subscribe
        fun onEvent(message: FcmMessage) {
            onFcmMessage(message)
        }

        @Subscribe
        fun onEvent(accountEvent: MoreFragment.AccountEvent) {
            when (accountEvent) {
                MoreFragment.AccountEvent.Logout -> loginRepo.logout().subscribe()
                MoreFragment.AccountEvent.CoachUserModeChange -> {
                    bottomNavigation.hideBottomNavigation()
                    val completable = userSessionRepo.switchCoachUserMode(userSession)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { SpinWaitDialogFragment.showDefault(supportFragmentManager) }
                        .doFinally { SpinWaitDialogFragment.dismissDefault(supportFragmentManager) }
                        .onErrorComplete()
                    disposables.addAll(completable.subscribe())
                }
                else -> {}
            }
        }

        @Subscribe
        fun onEvent(event: RestoreBottomBarEvent) {
            restoreBottomBar()
        }
    }

    class RestoreBottomBarEvent

    class ScreenTouchEvent

    class SyncModelUserToUiEvent

    companion object {
        private val coachModeTabs = arrayOf(NavigationType.COACHING,
                NavigationType.CLIENTS, NavigationType.MORE)
        private val memberTabs = arrayOf(NavigationType.GO_HOME, NavigationType.COACH,
                NavigationType.WORKOUTS, NavigationType.MORE)

        @JvmStatic
        fun createIntent(context: Context, action: String): Intent {
            return Intent(context, NavigationActivity::class.java)
                    .setAction(action)
        }
    }
}
