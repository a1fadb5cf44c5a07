/*
 * Wraps two remote user clients in RxJava Singles and Completables and copies most of what they
 * return into the local content provider. Reads go through the private getUser, whose
 * pipe-separated expand string picks which related data the server includes. The fetched user is
 * then written as a batch of insert operations unless applyBatch is false. Create and
 * personal-info updates insert membership and user rows directly, and HTTP failures are translated
 * into the domain's create-user exceptions. The extension functions at the bottom convert server
 * resources into models and back.
 */
package com.quanebex.app.domain

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.text.TextUtils
import android.util.Base64
import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AfaErrorResponse
import com.quanebex.afasdk.LinkedUserResource
import com.quanebex.afasdk.UserToLinkResource
import com.quanebex.afsdk.AF
import com.quanebex.afsdk.AvatarResource
import com.quanebex.afsdk.GoalResource
import com.quanebex.afsdk.ProspectResource
import com.quanebex.afsdk.UserResource
import com.quanebex.afsdk.UserStatResource
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.Goal
import com.quanebex.app.api.models.Membership
import com.quanebex.app.api.models.Stats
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
import org.joda.time.DateTimeZone

/**
 * All local writes in this class go through contentResolver, either by single inserts or through
 * applyBatch.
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
                        // Inside apply, this is the newly converted model, so the membership row
                        // is written before the user row.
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

                            // The user row is inserted whether or not the response carried a
                            // membership.
                            contentResolver.insert(USERS.baseUri, USERS.toContentValues(this))
                        }
                    }
                    .doOnSuccess { analytics.logEvent(AnalyticsEvent.signUp()) }
                    .onErrorResumeNext { it.findHttpException()?.let { exception ->
                        if (exception.code() == 409) {
                            // A 409 status is turned into CreateUserDuplicateException; any other
                            // HTTP status or non-HTTP error is passed on unchanged.
                            Single.error(CreateUserDuplicateException())
                        } else {
                            Single.error(it)
                        }
                    } ?: Single.error(it)
                    }
                    .doOnError { exception ->
                        if (exception is CreateUserDuplicateException) {
                            // Only the duplicate case is logged as a failed sign-up; other errors
                            // reach the subscriber without an analytics event.
                            analytics.logEvent(AnalyticsEvent.signUp(Analytics.Error.DUPLICATE_EMAIL))
                        }
                    }


    /**
     * Unlike create, nothing is written locally and no analytics event is logged.
     */
    @Suppress("RedundantLambdaArrow")
    fun createAndLink(user: UserToLink): Single<LinkedUser> =
            afa.users
                    .createUserAndLink(user.toResource())
                    .map { it.toModel() }
                    .onErrorResumeNext { throwable ->
                        throwable.findHttpException()?.let {
                           val errorBody = it.response()?.errorBody()?.string()
                           // runCatching turns a null or malformed error body into null, so the
                           // chain falls back to emitting the original throwable.
                           val errorResponse =  runCatching { afa.gson.fromJson(errorBody, AfaErrorResponse::class.java) }.getOrNull()
                           // Only an error code that CreateUserErrorType recognises becomes a
                           // CreateUserHttpException; otherwise the original throwable is
                           // re-emitted.
                           errorResponse?.toCreateUserHttpException()?.let {  Single.error<LinkedUser>(it) }
                            ?: Single.error(throwable)
                        } ?: Single.error(throwable)
                    }

    /**
     * The applyBatch parameter shadows the method of the same name, hence this.applyBatch. The
     * batch runs in doOnSuccess, so rows are written before subscribers get the user, and an
     * exception from applyBatch fails the Single.
     */
    private fun getUser(userId: Int, expand: String, applyBatch: Boolean = true): Single<User> =
            af.user
                    .get(userId, expand)
                    .map { it.toModel(afa) }
                    .doOnSuccess { if(applyBatch) { this.applyBatch(USERS.buildInsertOperations(it)) } }

    /**
     * Fetches the widest expand set apart from chat, which only the public getUser overload
     * requests.
     */
    fun getUserInfoWithGoals(userId: Int, applyBatch: Boolean = true): Single<User> =
            getUser(userId, "membershipInfo|lastVisit|agreement|statsSummary|goals|autoGoals", applyBatch)

    fun getUserLight(userId: Int, applyBatch: Boolean = true): Single<User> =
            getUser(userId, "membershipInfo|agreement", applyBatch)

    /**
     * Always writes to the database, because applyBatch is left at its default.
     */
    fun getUserProgressData(userId: Int): Single<User> =
            getUser(userId, "statsSummary|autoGoals")

    /**
     * Fetches the user and, when a club id is present, the club too, then writes both in one
     * batch. For example, a clubId of "" takes the else branch and writes only the user rows.
     */
    fun getUserWithClub(userId: Int): Single<User> = af.user
            .get(userId, "membershipInfo|lastVisit|agreement|goals")
            .map { it.toModel(afa) }
            .flatMap { user ->
                val clubId = user.clubId
                @Suppress("RemoveExplicitTypeArguments")
                if (clubId != null && clubId.isNotBlank()) {
                    // The club is fetched with applyBatch = false and CACHED_NEVER, so its rows
                    // are only written below, in the same batch as the user's.
                    clubRepo
                            .get(clubId = clubId, applyBatch = false, cachePolicy = CachePolicy.CACHED_NEVER)
                            .flatMap { club ->
                                applyBatch(ArrayList<ContentProviderOperation>().apply {
                                    addAll((USERS.buildInsertOperations(user)))
                                    addAll((CLUBS.buildSyncOperations(club)))
                                })

                                // The club is attached to the model after the batch is applied, so
                                // the stored user rows are built before the assignment.
                                user.membership.club = club
                                Single.just(user)
                            }
                } else {
                    applyBatch(USERS.buildInsertOperations(user))
                    Single.just(user)
                }
            }

    /**
     * Public overload that also expands chat and always writes the result.
     */
    fun getUser(userId: Int): Single<User> =
            getUser(userId, "chat|membershipInfo|lastVisit|statsSummary|goals|autoGoals")

    /**
     * Deletes the account on the server only; local rows are removed separately by
     * deleteUsersFromDatabase.
     */
    fun deleteUser(): Completable = afa.users.deleteUser()

    /**
     * The delete runs only when the Completable is subscribed.
     */
    fun deleteUsersFromDatabase(): Completable = Completable.fromCallable {
        AnytimeContract.USERS.createDelete().execute(contentResolver)
    }

    /**
     * Returns the server's response as a model without writing anything locally.
     */
    fun updateUser(user: User) =
            af.user
                    .updateUser(userId = user.id, user = user.toResource())
                    .map { it.toModel(afa) }

    fun updatePersonalInfo(user: User): Single<User> =
        updateUser(user)
                .flatMap {
                    // The update response is discarded, and the user is fetched again so the
                    // membership and agreement data are included.
                    af.user.get(userId = user.id, expand ="membershipInfo|agreement")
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
                        // As in create, the user row is inserted after the optional membership
                        // row.
                        contentResolver.insert(USERS.baseUri, USERS.toContentValues(this))
                    }}
                .doOnSuccess { analytics.logEvent(AnalyticsEvent.updatePersonalInfo()) }
                .doOnError { e -> analytics.logEvent(AnalyticsEvent.updatePersonalInfo(e)) }

    /**
     * Compression runs as soon as savePhoto is called, not when the returned Completable is
     * subscribed.
     */
    fun savePhoto(userId: Int, photoFile: File): Completable {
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

    /**
     * The authority string must match the provider that owns the USERS, MEMBERSHIPS and CLUBS
     * URIs, or the batch cannot be delivered.
     */
    internal fun applyBatch(batch: ArrayList<ContentProviderOperation>) {
        contentResolver.applyBatch("com.quanebex.app.provider.AnytimeProvider", batch)
    }
}

private fun UserAvatar.toResource() = run {
    // Base64.DEFAULT inserts line breaks into the encoded image data.
    AvatarResource(mimeType, Base64.encodeToString(imageData, Base64.DEFAULT))
}

/**
 * Returns the first entry whose label matches exactly, case-sensitively; returns null when the
 * list is null or nothing matches.
 */
fun ProspectResource.phoneNumber(label: String) = phoneNumbers?.firstOrNull { it.label == label }

fun AfaErrorResponse.toCreateUserHttpException(): CreateUserHttpException? {
    // Only the first reported exception's code is checked; an unknown or missing code gives null.
    return CreateUserErrorType.findByCode(exceptions.firstOrNull()?.code)?.run {
        CreateUserHttpException(this)
    }
}

/**
 * Missing flags and height default to false and 0.0, and a null isMale leaves gender null. The
 * photo URL only builds a request, so no network call is made here.
 */
fun UserResource.toModel(afa: AFA): User {
    return User.Builder()
            .setId(id)
            .setUserName(username)
            .setUserType(User.Type.buildByValue(userType))
            .setStub(isStub ?: false)
            .setFirstName(firstName)
            .setLastName(lastName)
            .setMiddleInitial(middleInitial)
            .setEmail(email)
            .setPhotoUrl(afa.users.avatar(id).request().url().toString())
            .setHeight(height ?: 0.0)
            .setBirthDate(dateOfBirth)
            // An empty or "UTC" timezone is treated as not set
            .setTimezone(if (TextUtils.isEmpty(timezone) || "UTC".equals(timezone, true)) null else timezone)
            .setGender(isMale?.run { if (this) User.Gender.MALE else User.Gender.FEMALE })
            .setMembership(membershipInfo?.toModel())
            .setStats(statsSummary?.toModel())
            .setRetentionScore(statsSummary?.retentionScore?.toModel())
            .setGoal(goals?.toModel())
            .setAutomatedGoals(autoGoals?.toModel())
            .build()
}

/**
 * Arguments are positional, so their order must follow the UserResource constructor. Server-owned
 * fields are sent as null, and password is non-null only when creating.
 */
fun User.toResource(password: String? = null): UserResource {
    return UserResource(
            this.id,
            null,
            null,
            null,
            this.userName,
            this.firstName,
            this.lastName,
            fullName,
            this.email,
            this.photoUrl,
            null,
            this.middleInitial,
            this.height,
            this.birthDate,
            this.timezone,
            this.gender?.let {
                // Gender goes back to the boolean isMale; a null gender stays null.
                it == User.Gender.MALE
            },
            null,
            null,
            null,
            password)
}

/**
 * Missing isActive and isPrimary become false and a missing type becomes 0. Work number and
 * extension both come from the same "Work" entry.
 */
fun ProspectResource.toModel(): Membership {
    return Membership.Builder()
            .setId(membershipId)
            .setKeyfob(keyfob)
            .setClubId(clubId)
            .setFirstName(firstName)
            .setLastName(lastName)
            .setEmail(email)
            .setActive(isActive ?: false)
            .setEmergencyContact(emergencyContact)
            .setEmployer(employer)
            .setOccupation(occupation)
            .setGuid(guid)
            .setPrimary(isPrimary ?: false)
            .setType(Membership.MemberType.get(type ?: 0))
            .setLastVisit(lastVisitDate?.toDateTime(DateTimeZone.UTC))
            .setDateOfBirth(dateOfBirth)
            .setHomePhone(phoneNumber("Home")?.number)
            .setMobilePhone(phoneNumber("Mobile")?.number)
            .setWorkPhone(phoneNumber("Work")?.number)
            .setWorkPhoneExt(phoneNumber("Work")?.extension)
            .setEmergencyPhone(phoneNumber("Emergency")?.number)
            .setAddress1(address?.address)
            .setAddress2(address?.address2)
            .setCity(address?.city)
            .setState(address?.stateProvince)
            .setZip(address?.postCode)
            .setCountry(address?.country)

            .setAgreementStatusMessage(agreement?.statusMessage)
            .setAgreementColor(agreement?.color)
            .build()
}

/**
 * Passes the fields in the order UserToLinkResource's constructor takes them.
 */
fun UserToLink.toResource(): UserToLinkResource {
    return UserToLinkResource(firstName, lastName, email, password, timezone, keyfob)
}

/**
 * Only the last-fitness-data timestamp is carried into Stats.
 */
fun UserStatResource.toModel(): Stats {
    return Stats.Builder()
            .setLastFitnessDateAt(lastFitnessDataReceived)
            .build()
}

/**
 * A null measurementGoals list stays null rather than becoming empty.
 */
fun GoalResource.toModel(): Goal {
    return Goal.Builder()
            .setMeasurementGoals(measurementGoals?.map { it.toModel() })
            .build()
}

/**
 * Copies only the id, names and email of the linked user.
 */
fun LinkedUserResource.toModel() = LinkedUser(userId, firstName, lastName, email)
