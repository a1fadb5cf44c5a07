/*
 * Links a user to a club membership through the AFA service and edits member details through the
 * AF service. Each link call goes to afa.membership. On success the user is re-fetched, and the
 * club, PumpOne integration, provider and settings are combined with Singles.zip. The results are
 * pushed into the login manager and session only when that user is the current session user. An
 * optional relink cleanup then clears login state and rebuilds the user component.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.LinkByEmailResource
import com.quanebex.afasdk.LinkByKeyfobResource
import com.quanebex.afsdk.AF
import com.quanebex.afsdk.MemberAddressPatchResource
import com.quanebex.afsdk.MemberPatchResource
import com.quanebex.afsdk.patch.PatchParameter
import com.quanebex.afsdk.serializer.Patch
import com.quanebex.app.App
import com.quanebex.app.api.models.Membership
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import retrofit2.HttpException
import java.io.IOException

class MembershipRepo(
    private val af: AF,
    private val afa: AFA,
    private val pumpOneRepo: PumpOneRepo,
    private val loginRepo: Lazy<LoginRepo>,
    private val clubRepo: ClubRepo,
    private val userSettingsRepo: UserSettingsRepo,
    private val loginManager: LoginManager,
    private val app: App,
    private val userSession: UserSession
) {

    /**
     * Extending IOException lets callers treat link failures as I/O errors. A plain LinkError
     * wraps the original cause, while the two subclasses carry none.
     */
    open class LinkError(cause: Throwable? = null) : IOException(cause)
    class ConflictError : LinkError()
    class MembershipNotFoundError : LinkError()

    /**
     * A user that comes back without a membership fails with MembershipNotFoundError, even though
     * the link call itself succeeded.
     */
    private fun refreshUserAndUpdateIdentity(userId: Int): Single<User> =
        loginRepo.get().fetchUser(userId)
            .flatMap {
                if (it.membership != null) {
                    updateIdentity(it)
                } else {
                    Single.error(MembershipNotFoundError())
                }
            }

    /**
     * The user component is rebuilt only after logoutCleanup completes. If cleanup fails,
     * initUserComponent never runs.
     */
    private fun relinkMembershipCleanup(): Completable =
        loginRepo.get().logoutCleanup()
            .andThen(Completable.fromCallable { App.initUserComponent(app) })

    /**
     * The club is fetched with CACHED_NEVER so a newly linked club is not served from cache. The
     * provider arrives as an optional and is destructured into brand. The club is set on the
     * user's membership in place, whoever the user is.
     */
    private fun updateIdentity(user: User): Single<User> =
        Singles.zip(
            clubRepo.get(user.membership.clubId, cachePolicy = CachePolicy.CACHED_NEVER),
            pumpOneRepo.getIntegration(user),
            pumpOneRepo.getPumpOneIntegrationProvider().toOptionalSingle(),
            userSettingsRepo.get()
        ) { club, pumpOneIntegration, (brand), settings ->
            user.membership.club = club
            // For any other user id, no login or session state is touched. Only the user with its
            // club attached is returned.
            if (user.id == userSession.userId) {
                loginManager.savePumpOneIntegration(user.userName, user.membership?.clubId, pumpOneIntegration, brand)
                loginManager.setUserSettings(settings)
                userSession.setUserSettings(settings)
                userSession.updateUser { builder ->
                    builder.setMembership(user.membership)
                }
                // Runs after settings are saved to both the login manager and the session, and
                // receives the same settings.
                loginRepo.get().startUserPreparationRequests(user, settings)
            }
            user
        }

    /**
     * Errors from linkByCode are not mapped to link errors and reach the caller unchanged.
     */
    fun linkByCode(userId: Int, code: String, relinkCleanup: Boolean): Completable =
        afa.membership.linkByCode(userId, code)
            .andThen(refreshUserAndUpdateIdentity(userId))
            .flatMapCompletable {
                if (relinkCleanup) {
                    relinkMembershipCleanup()
                } else Completable.complete()
            }

    /**
     * When refreshUser is false, the user is not re-fetched and relinkCleanup has no effect. The
     * call completes once the link succeeds.
     */
    fun linkByKeyfob(
        userId: Int,
        keyfob: String,
        lastName: String,
        refreshUser: Boolean,
        relinkCleanup: Boolean
    ): Completable =
        afa.membership.linkByKeyfob(userId, LinkByKeyfobResource(keyfob, lastName))
            .onErrorResumeNext {
                // Map HTTP status codes to link errors
                val error = (it as? HttpException)
                // For example, a 404 becomes MembershipNotFoundError. A timeout is not an
                // HttpException, so its code is null and it becomes LinkError wrapping the
                // timeout.
                Completable.error(
                    when (error?.code()) {
                        404 -> MembershipNotFoundError()
                        409 -> ConflictError()
                        else -> LinkError(it)
                    }
                )
            }.andThen(
                if (refreshUser) {
                    refreshUserAndUpdateIdentity(userId).flatMapCompletable {
                        if (relinkCleanup) {
                            relinkMembershipCleanup()
                        } else Completable.complete()
                    }
                } else Completable.complete()
            )

    /**
     * Only sends the request and maps its errors. It does not refresh the user or change session
     * state.
     */
    fun requestLinkCode(
        userId: Int,
        email: String,
        firstName: String,
        lastName: String
    ): Completable =
        afa.membership.requestLinkCode(userId, LinkByEmailResource(firstName, lastName, email))
            .onErrorResumeNext {
                // Map HTTP status codes to link errors
                val error = (it as? HttpException)
                Completable.error(
                    when (error?.code()) {
                        404 -> MembershipNotFoundError()
                        409 -> ConflictError()
                        else -> LinkError(it)
                    }
                )
            }

    /**
     * Phone entries come from newMembership alone, and filterNotNull drops any that phoneResource
     * returns as null. The phone list is always sent with include = true, while the other fields
     * are patched from the old-versus-new comparison.
     */
    fun update(memberId: Int, oldMembership: Membership, newMembership: Membership): Completable {
        val phoneUpdates = listOf(
            newMembership.emergencyPhone.phoneResource("Emergency"),
            newMembership.mobilePhone.phoneResource("Mobile"),
            newMembership.homePhone.phoneResource("Home"),
            newMembership.workPhone.phoneResource("Work", newMembership.workPhoneExt)
        )
        // ignoreElement discards the patched result, so the caller sees only completion or the
        // error.
        return af.member.patch(memberId,
            Patch.these(oldMembership, newMembership) {
                MemberPatchResource(
                    firstName = patch { firstName },
                    lastName = patch { lastName },
                    email = patch { email },
                    Address = group {
                        MemberAddressPatchResource(
                            address = patch { address1 },
                            address2 = patch { address2 },
                            city = patch { city },
                            postCode = patch { zip },
                            stateProvince = patch { state }
                        )
                    },
                    phoneNumbers = PatchParameter(
                        include = true,
                        data = phoneUpdates.filterNotNull()
                    )
                )
            }
        ).ignoreElement()
    }
}
