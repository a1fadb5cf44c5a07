/*
 * Coordinates sign-in, automatic sign-in and sign-out. login gets a password-grant token and
 * stores it on the login manager. It then optionally links a membership by keyfob, fetches and
 * stores the user, and zips the club, coach, measurement, unit and settings fetches before
 * handleLoginSuccess fills the session and emits true on the login store. autoLogin runs the same
 * chain from the stored identity, without a token request or account creation. Every error is
 * turned into a LoginException by onErrorResumeLoginException, then reported by handleLoginError,
 * which emits false. Logout is guarded by the store's logout-progress subject, then unregisters
 * notifications, clears local data and session, and emits the requested action.
 */
package com.quanebex.app.domain

import android.content.ContentResolver
import android.content.SharedPreferences
import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.NotificationsRegisterResource
import com.quanebex.afsdk.AF
import com.quanebex.afsdk.PasswordResetResource
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.AFAToken
import com.quanebex.app.api.AuthTokenException
import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.api.onErrorResumeAuthTokenException
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.notifications.FcmProvider
import com.quanebex.app.notifications.PendingNotificationManager
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.security.CryptoManager
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.findHttpException
import com.quanebex.app.ui.framework.isNoNetworkConnection
import com.quanebex.app.utils.AfCrashlytics
import com.quanebex.app.utils.NonFatalException
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.kotlin.isTrue
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import retrofit2.HttpException
import timber.log.Timber

////////////////////////////////////////////////////////////////////////////////////////////////////
// region Analytics

/**
 * Logs a login analytics event with the given error.
 */
private fun Analytics.loginEvent(error: Analytics.Error?) {
    logEvent(AnalyticsEvent.login(analyticsError = error))
}

// endregion

// region Error

/**
 * Converts [AuthTokenException.ErrorType] to [LoginException.ErrorType].
 */
private fun AuthTokenException.ErrorType.toLoginErrorType(): LoginException.ErrorType = when (this) {
    // The when is exhaustive over the four token error types, so adding a new AuthTokenException
    // type stops this from compiling until it gets a mapping; each maps to the login type with the
    // same name.
    AuthTokenException.ErrorType.TOKEN_ERROR -> LoginException.ErrorType.TOKEN_ERROR
    AuthTokenException.ErrorType.INVALID_ERROR -> LoginException.ErrorType.INVALID_ERROR
    AuthTokenException.ErrorType.EXPIRED_ERROR -> LoginException.ErrorType.EXPIRED_ERROR
    AuthTokenException.ErrorType.LOCKED_ERROR -> LoginException.ErrorType.LOCKED_ERROR
}

/**
 * Keeps the token exception as the cause and carries its extra detail over unchanged.
 */
private fun AuthTokenException.toLoginException() =
    LoginException(type.toLoginErrorType(), extra, this)

/**
 * Builds a [NonFatalException] carrying the login error code and any extra detail.
 */
private fun LoginException.toNonFatalException(): NonFatalException {
    // Example: TOKEN_ERROR with extra "abc" gives code "LOGIN_ERROR_CODE: 5" and message "Login
    // Error Code: 5{abc}"; with a null or blank extra the braces part is left out entirely.
    val code = "LOGIN_ERROR_CODE: ${type.code}"
    val message = "Login Error Code: ${type.code}" +
            "${("{$extra}").takeUnless { extra.isNullOrBlank() }.orEmpty()}"

    return NonFatalException(code, message, "Login")
}

// endregion

class LoginRepo(
    private val af: AF,
    private val afa: AFA,
    private val authAfa: AFA,
    private val userSession: UserSession,
    private val loginManager: LoginManager,
    private val fcmProvider: FcmProvider,
    private val contentResolver: ContentResolver,
    private val analytics: Analytics,
    private val pendingNotificationManager: PendingNotificationManager,
    private val sharedPreferences: SharedPreferences,
    private val userRepo: UserRepo,
    private val userSettingsRepo: UserSettingsRepo,
    private val clubRepo: ClubRepo,
    private val coachRepo: CoachRepo,
    private val coachHelpRepo: CoachHelpRepo,
    private val clientsRepo: ClientsRepo,
    private val membershipRepo: MembershipRepo,
    private val measurementsRepo: MeasurementsRepo,
    private val userUnitsRepo: UserUnitsRepo,
    private val pumpOneRepo: PumpOneRepo,
    private val workoutsRepo: LegacyWorkoutsRepo,
    private val utilityRepo: UtilityRepo,
    private val promotionsRepo: PromotionsRepo,
    private val cryptoManager: CryptoManager,
    val loginStore: LoginStore
) {
    /**
     * API_VERSION is sent as the app version when registering for notifications, BUILD_NUMBER is
     * stored in every AFAToken built by getAFToken, and CLIENT_ID goes with each password-grant
     * token request.
     */
    private companion object {
        const val API_VERSION = "2.52.2"
        const val BUILD_NUMBER = 252102
        const val CLIENT_ID = "YOUR_CLIENT_ID"
    }

    /**
     * COACH needs both showCoach enabled in the settings for the user's type and a coach user;
     * showCoach alone gives MEMBER; every other case, including absent settings, gives
     * BASIC_MEMBER.
     */
    private fun buildUserType(user: User, userSettings: UserSettings?): Analytics.UserType {
        return when {
            userSettings?.innerSettings(user.userType)?.showCoach.isTrue() && user.isCoach ->
                Analytics.UserType.COACH

            userSettings?.innerSettings(user.userType)?.showCoach.isTrue() ->
                Analytics.UserType.MEMBER

            else ->
                Analytics.UserType.BASIC_MEMBER
        }
    }

    /**
     * Saves the user with the default timezone when the timezone is missing or blank.
     */
    private fun Single<User>.checkUserFields(): Single<User> {
        // The rebuilt user, not the update response, is passed downstream, so login continues with
        // the default timezone; a failed update becomes USER_UPDATE_ERROR and stops the login.
        return flatMap {
            (if (it.timezone.isNullOrBlank()) {
                val user = User.Builder(it).useDefaultTimezone().build()
                userRepo.updateUser(user).map { user }
            } else
                Single.just(it))
                .onErrorResumeNext { error ->
                    Single.error(
                        LoginException(LoginException.ErrorType.USER_UPDATE_ERROR, null, error)
                    )
                }
        }
    }

    /**
     * Club settings are fetched with the cache bypassed; a failure becomes CLUB_ERROR with the
     * club id as extra and fails the login, while a user with no club id simply gets an empty
     * Optional.
     */
    private fun fetchClub(clubId: String?): Single<Optional<Club>> {
        return if (clubId != null)
            clubRepo.get(clubId, expand = "settings", cachePolicy = CachePolicy.CACHED_NEVER)
                .map { Optional(it) }
                .onErrorResumeNext {
                    Single.error(
                        LoginException(LoginException.ErrorType.CLUB_ERROR, clubId, it)
                    )
                }
        else
            Single.just(Optional())
    }

    /**
     * Any error while fetching the coach yields an empty [Optional], since a user may have no coach.
     */
    private fun fetchCoach(userId: Int): Single<Optional<Coach>> {
        return coachRepo.fetchCoach(userId, applyBatch = true).toOptionalSingle()
            .onErrorReturnItem(Optional())
    }

    /**
     * Both fetches must succeed; the provider is wrapped in an Optional so a missing provider
     * still saves, under the user's email and club id, and the Completable drops the zipped
     * values.
     */
    private fun fetchIntegrations(user: User): Completable {
        return Singles.zip(
            pumpOneRepo.getIntegration(user),
            pumpOneRepo.getPumpOneIntegrationProvider().toOptionalSingle()
        ).doOnSuccess { (integration, provider) ->
            loginManager.savePumpOneIntegration(user.email, user.membership?.clubId, integration, provider.value)
        }
            .ignoreElement()
    }

    /**
     * Only users with a membership have settings fetched; a failure there becomes
     * PERMISSIONS_ERROR and fails the login, while users without membership continue with empty
     * settings.
     */
    private fun fetchUserSettings(user: User): Single<Optional<UserSettings>> {
        return if (user.membership != null)
            userSettingsRepo.get()
                .map { Optional(it) }
                .onErrorResumeNext {
                    Single.error(
                        LoginException(LoginException.ErrorType.PERMISSIONS_ERROR, cause = it)
                    )
                }
        else
            Single.just(Optional())
    }

    /**
     * The five fetches are zipped, so all are subscribed together and the first error fails the
     * whole step; club and coach results are discarded, only their success counts, and the coach
     * fetch never fails.
     */
    private fun Single<User>.performPreparingLoginTasks(): Single<LoginTasksResult> {
        return flatMap {
            val clubSingle = fetchClub(it.membership?.clubId)
            val coachSingle = fetchCoach(it.id)
            val measurementSingle = measurementsRepo.getLatest(it, CachePolicy.CACHED_NEVER).toOptionalSingle()
            val unitSingle = userUnitsRepo.get(it, CachePolicy.CACHED_NEVER).toOptionalSingle()
            val settingsSingle = fetchUserSettings(it)

            // The user put into the result is read back from the USER_ACCOUNTS table rather than
            // taken from the fetch, so it reflects what fetchUser and the login manager stored;
            // only units and settings are unwrapped from the zipped Optionals.
            Singles.zip(
                clubSingle, coachSingle, measurementSingle, unitSingle, settingsSingle
            ) { _, _, _, (units), (userSettings) ->
                val loggedInUser =
                    AnytimeContract.USER_ACCOUNTS.loadUser(contentResolver, it.id)
                LoginTasksResult(loggedInUser, units, userSettings)
            }
        }
    }

    /**
     * Calls fetch integration method generates error [onErrorResumeLoginException] for login process if [isWaitResults] is true.
     * Otherwise no error returned.
     */
    private fun Single<LoginTasksResult>.prepareIntegrations(isWaitResults: Boolean = false): Single<LoginTasksResult> {
        // When waiting, an integration failure fails the login Single; otherwise the fetch is
        // started on success with errors swallowed, the login result is emitted without waiting
        // for it, and the returned disposable is not kept.
        return if (isWaitResults)
            flatMap { result -> fetchIntegrations(result.user).andThen(Single.just(result)) }
        else
            doOnSuccess { fetchIntegrations(it.user).onErrorComplete().subscribe() }
    }

    /**
     * Sets up or tears down the FCM service for notifications.
     * Subscribes if [UserSettings.supportNotifications] is enabled.
     * Otherwise it removes any existing registration.
     */
    private fun setupFcm(user: User, userSettings: UserSettings?): Completable {
        // The stored registration is checked when this Completable is built, not when it is
        // subscribed.
        return if (userSettings?.innerSettings(user.userType)?.supportNotifications.isTrue())
            subscribeForNotifications(user.id)
        else if (fcmProvider.getRegistration() != null)
            unsubscribeFromNotifications()
        else
            Completable.complete()
    }

    /**
     * If there is an invitation, links the membership by keyfob.
     * If there is no invitation, return without doing anything.
     */
    private fun verifyUser(userId: Int, userInvitation: UserInvitation?): Completable {
        // Missing keyfob or last name are sent as empty strings; since the caller chains with
        // andThen, a failed link stops the login before the user is fetched.
        return if (userInvitation != null) {
            membershipRepo.linkByKeyfob(
                userId,
                userInvitation.keyfob ?: "",
                userInvitation.lastName ?: "",
                false,
                false
            )
        } else
            Completable.complete()
    }

    /**
     * Performs login with stored user account.
     */
    fun autoLogin(isWaitFullLogin: Boolean = false): Single<User> {
        // Cached users are deleted first; the stored identity is read inside fromCallable, so any
        // exception from requireIdentity becomes an error of this Single and goes through the same
        // error mapping, reported with isNewSession = false.
        return userRepo.deleteUsersFromDatabase()
            .andThen(Single.fromCallable { loginManager.requireIdentity().userId })
            .flatMap { userId ->
                fetchUser(userId)
                    .performPreparingLoginTasks()
                    .handleLoginSuccess()
                    .prepareIntegrations(isWaitFullLogin)
            }
            .map { it.user }
            .onErrorResumeLoginException()
            .handleLoginError(isNewSession = false)
    }

    /**
     * Fetches user.
     */
    fun fetchUser(userId: Int): Single<User> {
        // A failed fetch becomes USER_ERROR with the user id as extra.
        return userRepo.getUserLight(userId, false)
            .onErrorResumeNext {
                Single.error(LoginException(LoginException.ErrorType.USER_ERROR, userId.toString(), it))
            }
            .flatMap {
                val membership = it.membership
                // A membership with a null or blank club id is rejected as CLUB_ERROR; a user
                // without any membership passes this check.
                if (membership != null && membership.clubId.isNullOrBlank())
                    Single.error(
                        LoginException(LoginException.ErrorType.CLUB_ERROR, "ClubId is Empty")
                    )
                else {
                    // The user row is written synchronously before the user is emitted, so later
                    // steps that read the users table find it; an exception from applyBatch fails
                    // the Single.
                    contentResolver.applyBatch(
                        "com.quanebex.app.provider.AnytimeProvider",
                        AnytimeContract.USERS.buildInsertOperations(it)
                    )
                    Single.just(it)
                }
            }
    }

    /**
     * Performs login request. It gets token for user and makes [LoginManager] parameters ready. Then
     * this method performs additional tasks for login like fetching club and coach etc.
     */
    fun login(
        username: String,
        password: String,
        userInvitation: UserInvitation? = null,
        isWaitFullLogin: Boolean = false
    ): Single<User> {
        // Cached users are deleted, then the token is requested; only after it succeeds are the
        // session and accounts cleared and the new token and logged-in flag stored, before any of
        // the user-related requests below are built.
        return userRepo.deleteUsersFromDatabase()
            .andThen(getAFToken(username, password))
            .doOnSuccess {
                userSession.clear()
                loginManager.clearAccounts()
                loginManager.setToken(it)
                loginManager.setLoggedIn(true)
            }
            .flatMap { afaToken ->
                val userId = afaToken.requireUserId()

                // The account is created only after every preparing task has succeeded, and before
                // the success handling publishes the session.
                verifyUser(userId, userInvitation)
                    .andThen(fetchUser(userId))
                    .checkUserFields()
                    .performPreparingLoginTasks()
                    .doOnSuccess { loginManager.createAccount(userId, username, afaToken) }
                    .handleLoginSuccess()
                    .prepareIntegrations(isWaitFullLogin)
            }
            .map { it.user }
            .onErrorResumeLoginException()
            .handleLoginError()
    }

    /**
     * Performs cleanup to make login screen ready if error occurred.
     */
    fun logoutToLoginScreen(): Completable {
        // This action string is what logoutWithAction emits on the logout event subject once
        // cleanup completes; plain logout emits an empty Optional.
        return logoutWithAction("com.quanebex.app.intent.action.LOGIN_SCREEN_LOGIN")
    }

    /**
     * Performs cleanup tasks while logout.
     */
    fun logout(): Completable {
        return logoutWithAction()
    }

    /**
     * It bundles all task while logout.
     */
    fun logoutCleanup(): Completable {
        // Executors are shut down before cached users are deleted; if the shutdown fails, the
        // delete does not run.
        return utilityRepo.shutdownExecutors().andThen(userRepo.deleteUsersFromDatabase())
    }

    /**
     * An HTTP 400 is turned into ResetPasswordError carrying the HttpException; any other error
     * passes through unchanged.
     */
    fun resetPassword(email: String): Completable {
        return af.user.resetPassword(PasswordResetResource(email))
                .onErrorResumeNext { Completable.error(if (it is HttpException && it.code() == 400) ResetPasswordError(it) else it) }
    }

    /**
     * Same error mapping as resetPassword, but the request goes through the afa client.
     */
    fun resetPasswordAfa(email: String): Completable {
        return afa.users.resetPassword(PasswordResetResource(email))
            .onErrorResumeNext { Completable.error(if (it is HttpException && it.code() == 400) ResetPasswordError(it) else it) }
    }

    /**
     * Calls requests for user preparation process. It is non blocking request.
     */
    fun startUserPreparationRequests(user: User, userSettings: UserSettings?) {
        // Each request is subscribed on its own with errors swallowed, so none can fail or delay
        // the login that calls this from handleLoginSuccess.
        setupFcm(user, userSettings).onErrorComplete().subscribe()

        // Coach help and client lists are fetched only for coaches whose settings for their user
        // type show the coach features.
        if (user.isCoach && userSettings?.innerSettings(user.userType)?.showCoach.isTrue()) {
            coachHelpRepo.fetchCoachHelpLatestUpdateDate(user.id).onErrorComplete().subscribe()
            clientsRepo.fetchClients(user.id).ignoreElement().onErrorComplete().subscribe()
        }

        workoutsRepo.next(user, CachePolicy.CACHED_NEVER).onErrorComplete().subscribe()
        promotionsRepo.resetDismissedBannerState(user.membership?.clubId)
    }

    /**
     * Subscribes the device to the notification service by registering it with the FCM token.
     *
     * This function fetches the FCM token and then registers the device with the remote service.
     * It handles potential errors during the registration process and returns a [Completable].
     */
    fun subscribeForNotifications(userId: Int): Completable {
        // An error from fetchToken itself is outside the inner onErrorComplete and still reaches
        // the caller; only registration errors are swallowed.
        return fcmProvider.fetchToken()
            .flatMapCompletable { notificationToken ->
                afa.notifications.register(
                    NotificationsRegisterResource(
                        appVersion = API_VERSION,
                        token = notificationToken
                    )
                )
                    .doOnComplete {
                        // The registration is saved only after the server accepts the token, so
                        // setupFcm and unsubscribeFromNotifications see it only for a completed
                        // registration.
                        fcmProvider.saveRegistration(NotificationRegistration(token = notificationToken))
                    }
                    .doOnError { error ->
                        if (!error.isNoNetworkConnection()) {
                            Timber.d(error, "Error while notification registration")
                            val httpException = error.findHttpException()
                            // Example: an HTTP 500 for user 42 gives "Http Error Code: 500-42";
                            // when no HttpException is found in the error the detail is empty.
                            val errorString = if (httpException != null) "Http Error Code: ${httpException.code()}-$userId" else ""

                            AfCrashlytics.recordException(NonFatalException("NOTIFICATION_REGISTRATION_ERROR", errorString, "Login"))
                        }
                    }
                    .onErrorComplete()
            }
    }


    /**
     * Unsubscribes the device from the notification service.
     */
    fun unsubscribeFromNotifications(): Completable {
        // The local token is deleted before the server unregister call, and the saved registration
        // is cleared only after both succeed; with no stored registration nothing is done.
        val action = fcmProvider.getRegistration()?.let { registration ->
            fcmProvider.deleteToken()
                .andThen(afa.notifications.unregister(registration.token))
                .doOnComplete { fcmProvider.saveRegistration(null) }
        } ?: Completable.complete()

        // Errors are logged unless they are a lost connection, but they are still passed on to the
        // caller; logoutWithAction swallows them with onErrorComplete.
        return action.subscribeOn(Schedulers.io()).doOnError {
            if (ErrorType.fromThrowable(it) != ErrorType.NO_NETWORK_CONNECTION) {
                Timber.d(it, "Error while notification un-registration")
            }
        }
    }

    /**
     * Runs inside doOnSuccess, so an exception here fails the login Single and goes through the
     * error handling; the session is filled before true is emitted, so listeners of the login
     * event can read the user, units and settings.
     */
    private fun Single<LoginTasksResult>.handleLoginSuccess(): Single<LoginTasksResult> {
        return doOnSuccess { (user, units, userSettings) ->
            loginManager.setUnits(units)
            loginManager.setUserSettings(userSettings)

            val userType = buildUserType(user, userSettings)

            analytics.setUserId(user.id.toString())
            analytics.logEvent(AnalyticsEvent.login(userType = userType))
            analytics.setUserProperty("club_id", user.membership?.clubId ?: "")

            startUserPreparationRequests(user, userSettings)

            AfCrashlytics.setUser(user)

            userSession.setUser(user)
            userSession.setUnits(units)
            userSession.setUserSettings(userSettings)

            loginStore.loginEventPublishSubject.onNext(Optional(value = true))
        }
    }

    /**
     * Never changes the error; true is always followed by nothing here, and false is emitted for
     * every error, including a lost connection.
     */
    private fun <T> Single<T>.handleLoginError(isNewSession: Boolean = true): Single<T> {
        return doOnError { error ->
            val loginException = if (error is LoginException)
                error
            else
                LoginException(LoginException.ErrorType.GENERAL_ERROR, cause = error)

            loginStore.loginEventPublishSubject.onNext(Optional(value = false))

            when {
                // Lost-connection errors skip analytics and crash reporting entirely.
                error.isNoNetworkConnection() -> DO_NOTHING

                else -> {
                    // Wrong password, expired password and locked account are only sent to
                    // analytics, since those types are not tracked; every other type is logged
                    // with its cause.
                    when (loginException.type) {
                        LoginException.ErrorType.INVALID_ERROR ->
                            analytics.loginEvent(Analytics.Error.WRONG_PASSWORD)

                        LoginException.ErrorType.EXPIRED_ERROR ->
                            analytics.loginEvent(Analytics.Error.PASSWORD_EXPIRED)

                        LoginException.ErrorType.LOCKED_ERROR ->
                            analytics.loginEvent(Analytics.Error.ACCOUNT_LOCKED)

                        else ->
                            Timber.d(
                                error.cause ?: error,
                                if (isNewSession) "Error while login." else "Error while auto login."
                            )
                    }

                    // Example: USER_ERROR is tracked, so a non-fatal with code "LOGIN_ERROR_CODE:
                    // 6" is recorded and an analytics login event carrying the error is logged.
                    if (loginException.type.isTracked) {
                        AfCrashlytics.recordException(loginException.toNonFatalException())
                        analytics.logEvent(AnalyticsEvent.login(error = error))
                    }

                }
            }
        }
    }

    /**
     * Errors pass through onErrorResumeAuthTokenException before the token is wrapped with the
     * current time and BUILD_NUMBER.
     */
    private fun getAFToken(username: String, password: String): Single<AFAToken> {
        return authAfa.auth.token(
            CLIENT_ID,
            username,
            password,
            "password"
        )
            .onErrorResumeAuthTokenException()
            .map { AFAToken(it, DateTime(), BUILD_NUMBER) }
    }


    /**
     * The guard is read when this is called, so a logout requested while another is in progress
     * completes at once without doing anything.
     */
    private fun logoutWithAction(action: String? = null): Completable {
        return if (!loginStore.isLoggingOut)
            // Notification unregistration errors are ignored so cleanup always runs; the user,
            // preferences, accounts and keyset are cleared on the main thread.
            unsubscribeFromNotifications().onErrorComplete()
                .andThen(logoutCleanup())
                .andThen(Completable.fromCallable { pendingNotificationManager.clearAll(); AfCrashlytics.setUser(null) })
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(Completable.fromCallable { sharedPreferences.edit().putString("last_loggedin_email", userSession.getUser()?.email).apply(); userSession.clear(); loginManager.clearAccounts(); cryptoManager.resetKeyset() })
                .onErrorComplete()
                .doOnComplete { analytics.logEvent(AnalyticsEvent.logout()) }
                .doOnSubscribe { loginStore.logoutProgressBehaviorSubject.onNext(true) }
                .doFinally { loginStore.logoutProgressBehaviorSubject.onNext(false) }
                .doOnComplete { loginStore.logoutEventPublishSubject.onNext(Optional(value = action)) }
        else
            Completable.complete()
    }


    /**
     * Maps errors to [LoginException], preferring an [AuthTokenException] found in the cause chain.
     */
    private fun <T> Single<T>.onErrorResumeLoginException(): Single<T> {
        // The first AuthTokenException found in the cause chain decides the type, even when the
        // error is already a LoginException; otherwise a LoginException passes through and
        // anything else becomes GENERAL_ERROR.
        return onErrorResumeNext { th ->
            var cause: Throwable? = th

            // Example: an exception whose cause is an AuthTokenException with LOCKED_ERROR leaves
            // the loop at that cause and becomes LoginException LOCKED_ERROR; with none found,
            // cause ends as null.
            while (cause != null && cause !is AuthTokenException)
                cause = cause.cause

            ((cause as AuthTokenException?)?.toLoginException() ?: th as? LoginException ?: LoginException(LoginException.ErrorType.GENERAL_ERROR, cause = th)).let {
                Single.error(it)
            }
        }
    }
}
