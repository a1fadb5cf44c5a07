/*
 * Switches a coach between member and coach modes, and keeps presence posts from overlapping. Both
 * parts share a UserSessionStore. Its flag marks a presence post in flight. Its subject sends each
 * new mode to listeners once a switch completes.
 */
package com.quanebex.app.domain

import com.quanebex.afsdk.AF
import com.quanebex.afsdk.UserPresenceResource
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.User.Type.COACH
import com.quanebex.app.api.models.User.Type.MEMBER
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.utils.Exceptions
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class UserSessionRepo constructor(private val af: AF,
                                  private val analytics: Analytics,
                                  private val store: UserSessionStore,
                                  private val loginManager: LoginManager) {

    val coachUserModePublisher: BehaviorSubject<User.Type>
        get() = store.publisher

    /**
     * While a post is in flight, this returns a Completable that completes at once. The flag is
     * set on subscribe and cleared on completion, error or dispose.
     */
    fun postUserPresence(userId: Int) = if (store.isPostingUserPresence) {
        Completable.complete()
    } else {
        af.user.postUserPresence(APP_NAME, ACTION_NAME, UserPresenceResource(userId))
                .doOnSubscribe { store.isPostingUserPresence = true }
                .doFinally { store.isPostingUserPresence = false }
    }

    fun switchCoachUserMode(userSession: UserSession): Completable {
        val user = userSession.requireUser()

        if (!user.isCoach) Exceptions.reportCrashMessage("Only coach can change user mode.")

        return Single.fromCallable {
            // A current mode of MEMBER becomes COACH, and anything else becomes MEMBER. The user's
            // type is used when the session has no mode.
            val newUserType = if ((userSession.getUserMode() ?: user.userType) == MEMBER) COACH else MEMBER
            loginManager.setUserMode(newUserType)
            userSession.setUserMode(newUserType)
            newUserType
        }.subscribeOn(Schedulers.io()).delay(500, TimeUnit.MILLISECONDS).doOnSuccess {
            analytics.logEvent(AnalyticsEvent.memberMode(it == MEMBER))
            coachUserModePublisher.onNext(it)
        }.ignoreElement()
    }

    companion object {
        const val APP_NAME = "Anytime Fitness Mobile"
        const val ACTION_NAME = "started"
    }
}
