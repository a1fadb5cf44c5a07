package com.quanebex.app.domain

import android.content.ContentProviderOperation
import android.content.ContentResolver
import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AfaErrorResponse
import com.quanebex.afsdk.AF
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.User
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.provider.AnytimeContract.CLUBS
import com.quanebex.app.provider.AnytimeContract.MEMBERSHIPS
import com.quanebex.app.provider.AnytimeContract.USERS
import com.quanebex.app.ui.framework.findHttpException
import com.quanebex.app.utils.PhotoUtils
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.util.concurrent.Callable

/**
 * Pairs remote user calls with writes to the local content provider, so the cached rows follow
 * each successful response.
 */
class UserRepo(private val af: AF,
               private val afa: AFA,
               private val clubRepo: ClubRepo,
               private val analytics: Analytics,
               private val contentResolver: ContentResolver) {

    @Suppress("RedundantLambdaArrow")
    fun create(user: User, password: String): Single<User> =
            af.user
                    .createUser(user.toResource(password))
                    .map {
                        // Rows are written before the user is emitted, membership first and then
                        // the user row, so subscribers see stored data.
                        it.toModel(afa).apply {
                            val membershipToCreate = membership
                            if (membershipToCreate != null) {
                                // Keep the club of the submitted membership on the created one
                                user.membership?.club?.let { club -> membershipToCreate.club = club }
                                contentResolver.insert(
                                        MEMBERSHIPS.baseUri,
                                        MEMBERSHIPS.toContentValues(membership)
                                )
                            }

                            contentResolver.insert(USERS.baseUri, USERS.toContentValues(this))
                        }
                    }
                    .doOnSuccess { analytics.logEvent(AnalyticsEvent.signUpSuccess()) }
                    .onErrorResumeNext { it.findHttpException()?.let { exception ->
                        if (exception.code() == 409) {
                            Single.error(CreateUserDuplicateException())
                        } else {
                            Single.error(it)
                        }
                    } ?: Single.error(it)
                    }
                    .doOnError { exception ->
                        if (exception is CreateUserDuplicateException) {
                            // Only duplicate sign-ups are logged as failures here; other errors
                            // reach the caller unlogged.
                            analytics.logEvent(AnalyticsEvent.signUp(Analytics.Error.DUPLICATE_EMAIL))
                        }
                    }


    @Suppress("RedundantLambdaArrow")
    fun createAndLink(user: UserToLink): Single<LinkedUser> =
            afa.users
                    .createUserAndLink(user.toResource())
                    .map { it.toModel() }
                    .onErrorResumeNext { throwable ->
                        throwable.findHttpException()?.let {
                           // The error body can be read only once, so it is parsed here and not
                           // read again downstream.
                           val reponse = it.response()?.errorBody()?.string()
                           val cuhe =  afa.gson.fromJson(reponse, AfaErrorResponse::class.java)
                           // If the body parses to null, such as an empty body, the original
                           // throwable is passed on unchanged.
                           cuhe?.let {  Single.error<LinkedUser>(Callable { it.toCreateUserHttpException()})}
                            ?: Single.error(throwable)
                        } ?: Single.error(throwable)
                    }

    /**
     * The expand value lists "|"-separated sections; with applyBatch false, nothing is written
     * locally.
     */
    private fun getUser(userId: Int, expand: String, applyBatch: Boolean = true): Single<User> =
            af.user
                    .get(userId, expand)
                    .map { it.toModel(afa) }
                    .doOnSuccess { if(applyBatch) { this.applyBatch(USERS.batch(it)) } }

    fun getUserInfoWithGoals(userId: Int, applyBatch: Boolean = true): Single<User> =
            getUser(userId, "membershipInfo|lastVisit|agreement|statsSummary|goals|autoGoals", applyBatch)

    fun getUserLight(userId: Int, applyBatch: Boolean = true): Single<User> =
            getUser(userId, "membershipInfo|agreement", applyBatch)

    fun getUserProgressData(userId: Int): Single<User> =
            getUser(userId, "statsSummary|autoGoals")

    fun getUserWithClub(userId: Int): Single<User> = af.user
            .get(userId, "membershipInfo|lastVisit|agreement|goals")
            .map { it.toModel(afa) }
            .flatMap { user ->
                val clubId = user.clubId
                @Suppress("RemoveExplicitTypeArguments")
                if (clubId != null && clubId.isNotBlank()) {
                    // The club is fetched fresh from the network and not stored by ClubRepo; the
                    // rows for it are written below.
                    clubRepo
                            .get(code = clubId, withDb = false, cachePolicy = CachePolicy.CACHED_NEVER)
                            .flatMap { club ->
                                applyBatch(ArrayList<ContentProviderOperation>().apply {
                                    // User and club rows go in one batch so both are applied in a
                                    // single provider call.
                                    addAll((USERS.batch(user)))
                                    addAll((CLUBS.batch(club)))
                                })

                                // The club is set on the emitted user after the batch is applied.
                                user.membership.club = club
                                Single.just(user)
                            }
                } else {
                    // A null or blank club id skips the club lookup and stores only the user rows.
                    applyBatch(USERS.batch(user))
                    Single.just(user)
                }
            }

    fun getUser(userId: Int): Single<User> =
            getUser(userId, "chat|membershipInfo|lastVisit|statsSummary|goals|autoGoals")

    fun deleteUser(): Completable = afa.users.deleteUser()

    /**
     * Clears the local user rows only; the server account is removed by deleteUser.
     */
    fun deleteUsersFromDatabase(): Completable = Completable.fromCallable {
        AnytimeContract.USERS.createDelete().execute(contentResolver)
    }

    fun updateUser(user: User) =
            af.user
                    .updateUser(id = user.id, resource = user.toResource())
                    .map { it.toModel(afa) }

    fun updatePersonalInfo(user: User): Single<User> =
        updateUser(user)
                .flatMap {
                    // The update response is dropped and the user is fetched again with membership
                    // and agreement expanded, so the stored rows include them.
                    af.user.get(id = user.id, expand ="membershipInfo|agreement")
                }
                .map {
                    it.toModel(afa).apply {
                        val userToCreateMembership = membership
                        if (userToCreateMembership != null) {
                            // Keep the club of the submitted membership on the updated one
                            user.membership?.club?.let { club -> userToCreateMembership.club = club }
                            contentResolver.insert(
                                    MEMBERSHIPS.baseUri,
                                    MEMBERSHIPS.toContentValues(
                                    membership
                            )
                            )
                        }
                        contentResolver.insert(USERS.baseUri, USERS.toContentValues(this))
                    }}
                .doOnSuccess { analytics.logEvent(AnalyticsEvent.updatePersonalInfoSuccess()) }
                .doOnError { e -> analytics.logEvent(AnalyticsEvent.updatePersonalInfo(e)) }

    fun savePhoto(userId: Int, photoFile: File): Completable {
        // Compression runs when savePhoto is called, on the calling thread, not when the returned
        // Completable is subscribed.
        val bytes = PhotoUtils.getCompressedJpegBytes(photoFile.absolutePath)
        val avatar = UserAvatar(userId, bytes, "image/jpeg")

        return af.user.savePhoto(userId, avatar.toResource())
    }

    /**
     * Builds a user photo URL.
     */
    fun buildAfaPhotoUrl(userId: Int): String = afa.users.photo(userId).request().url().toString()

    /**
     * Builds a user avatar URL.
     */
    fun buildAfaAvatarUrl(userId: Int): String = afa.users.avatar(userId).request().url().toString()

    internal fun applyBatch(batch: ArrayList<ContentProviderOperation>) {
        // The authority must match the provider's declared authority; a failing operation throws,
        // which fails the calling stream.
        contentResolver.applyBatch("com.quanebex.app.provider.AnytimeProvider", batch)
    }
}
