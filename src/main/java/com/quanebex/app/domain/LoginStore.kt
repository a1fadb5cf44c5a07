package com.quanebex.app.domain

import com.quanebex.app.utils.kotlin.isTrue

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Holds the login and logout event subjects.
 */
class LoginStore {
    /**
     * One time logout subject, so that listeners only react to new logout events
     * (unlike a [BehaviorSubject], which replays its latest value).
     */
    val logoutEventPublishSubject: PublishSubject<Optional<String>> =
        PublishSubject.create()

    /**
     * Emits to current subscribers only, so late subscribers miss earlier login events.
     */
    val loginEventPublishSubject: PublishSubject<Optional<Boolean>> =
        PublishSubject.create()

    // region Logging out

    /**
     * Indicates if the user is currently being logged out (will be `true` while this
     * is active).
     */
    val logoutProgressBehaviorSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(false)

    /**
     * Starts false through createDefault, so this reads true only after true has been pushed to
     * the progress subject.
     */
    val isLoggingOut: Boolean
        get() = logoutProgressBehaviorSubject.value.isTrue()

    // endregion

}
