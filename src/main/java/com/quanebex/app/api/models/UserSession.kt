/*
 * Holds the signed-in user, an optional chosen user mode, units and user settings, and rebuilds
 * the derived UserSessionSettings whenever user, mode or settings change. Each mutator passes
 * through setUserSettings, which can drop the chosen mode, so the mode read back may differ from
 * the one set. clear returns every field to its empty state.
 */
package com.quanebex.app.api.models

import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.UserSettings
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.isTrue

class UserSession @JvmOverloads constructor(
    sessionUser: User? = null,
    userIdentity: LoginManager.UserIdentity? = null,
) {
    var userId: Int = 0
        private set
    var clubId: String = ""
        private set
    private var _user: User? = sessionUser
    private var _userMode: User.Type? = userIdentity?.userMode
    private var _units: Units? = userIdentity?.units
    private var userSettings: UserSettings? = userIdentity?.settings

    /**
     * Declared after the fields resolveUserMode reads, because property initializers run top to
     * bottom.
     */
    var settings: UserSessionSettings = UserSessionSettings(_user, resolveUserMode(), userSettings)
        private set

    init {
        userId = sessionUser?.id ?: 0
        clubId = sessionUser?.membership?.clubId ?: ""
    }

    /**
     * With no user this yields null even if a mode was chosen; with a user, the chosen mode wins
     * over the user's own type.
     */
    private fun resolveUserMode(): User.Type? = _user?.let { _userMode ?: it.userType }

    fun getUser(): User? = _user

    val membershipId: Int
        get() = _user?.membershipId ?: 0

    /**
     * Falls back to the locale-based default set whenever no units were given or they were
     * cleared.
     */
    fun getUnits(): Units = _units ?: Units.getDefault()

    fun getUserMode(): User.Type? = _userMode

    fun requireUser(): User {
        Exceptions.crashIf(_user == null, "user should not be null")
        return _user!!
    }

    fun hasUser(): Boolean = _user != null

    val isCoach: Boolean
        get() = resolveUserMode() == User.Type.COACH

    val isMember: Boolean
        get() = resolveUserMode() == User.Type.MEMBER

    fun clear() {
        _user = null
        _userMode = null
        _units = null
        userSettings = null
        settings = UserSessionSettings()
        userId = 0
        clubId = ""
    }

    fun setUser(sessionUser: User) {
        _user = sessionUser
        // Re-applies the stored settings so the derived settings and mode reflect the new user.
        setUserSettings(userSettings)
        userId = sessionUser.id
        clubId = sessionUser.membership?.clubId ?: ""
    }

    fun setUserMode(mode: User.Type) {
        _userMode = mode
        setUserSettings(userSettings)
    }

    fun setUserSettings(userSettings: UserSettings?) {
        this.userSettings = userSettings
        // the chosen mode is kept only while the coach settings are shown
        _userMode = if (_userMode != null && userSettings?.coachSettings?.showCoach?.isTrue() == true) _userMode else null
        // Rebuilt after the mode is settled so the features follow the mode that survived the rule
        // above.
        settings = UserSessionSettings(_user, resolveUserMode(), userSettings)
    }

    fun setUnits(units: Units?) {
        _units = units
    }

    fun updateUser(updater: (User.Builder) -> User.Builder) {
        Exceptions.crashIf(_user == null, "Session must have a user during the update.")
        // The updater edits a builder seeded from the current user, and the result goes through
        // setUser so derived settings refresh too.
        val builder = User.Builder(_user)
        updater(builder)
        setUser(builder.build())
    }
}
