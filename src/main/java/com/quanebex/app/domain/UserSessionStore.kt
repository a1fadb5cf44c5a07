/*
 * Holds the mode subject and presence-post flag that UserSessionRepo reads and writes.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.User
import io.reactivex.subjects.BehaviorSubject

class UserSessionStore {

    val publisher = BehaviorSubject.create<User.Type>()
    @Volatile var isPostingUserPresence = false

}
