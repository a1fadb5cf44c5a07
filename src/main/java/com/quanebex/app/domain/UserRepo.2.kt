package com.quanebex.app.domain

import android.text.TextUtils
import android.util.Base64
import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AfaErrorResponse
import com.quanebex.afasdk.LinkedUserResource
import com.quanebex.afasdk.UserToLinkResource
import com.quanebex.afsdk.AvatarResource
import com.quanebex.afsdk.GoalResource
import com.quanebex.afsdk.ProspectResource
import com.quanebex.afsdk.UserResource
import com.quanebex.afsdk.UserStatResource
import com.quanebex.app.api.models.Goal
import com.quanebex.app.api.models.Membership
import com.quanebex.app.api.models.Stats
import com.quanebex.app.api.models.User
import org.joda.time.DateTimeZone

/**
 * The image bytes are sent as Base64 text. With DEFAULT the encoder inserts a line break every 76
 * characters.
 */
private fun UserAvatar.toResource() = run {
    AvatarResource(mimeType, Base64.encodeToString(imageData, Base64.DEFAULT))
}

/**
 * Labels must match exactly, case included. Returns null when the list is null or no entry has
 * that label.
 */
fun ProspectResource.phoneNumber(label: String) = phoneNumbers?.firstOrNull { it.label == label }

/**
 * Only the first exception's code is looked up. Returns null when there are no exceptions or
 * findByCode maps the code to no type.
 */
fun AfaErrorResponse.toCreateUserHttpException(): CreateUserHttpException? {
    return CreateUserErrorType.findByCode(exceptions.firstOrNull()?.code)?.run {
        CreateUserHttpException(this)
    }
}

fun UserResource.toModel(afa: AFA): User {
    // Absent fields get fixed defaults: a null isStub becomes false and a null height becomes 0.0.
    // A null isMale leaves gender null rather than picking one.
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
 * Fields that User does not hold are sent as null. The password is passed only when a caller
 * supplies one.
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
                // Any gender other than MALE is sent as false, while a null gender stays null.
                it == User.Gender.MALE
            },
            null,
            null,
            null,
            password)
}

fun ProspectResource.toModel(): Membership {
    // A missing isActive or isPrimary becomes false, and a missing type becomes 0. The last visit
    // is read as UTC. The "Work" entry supplies both the work number and its extension.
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

fun UserToLink.toResource(): UserToLinkResource {
    return UserToLinkResource(firstName, lastName, email, password, timezone, keyfob)
}

fun UserStatResource.toModel(): Stats {
    return Stats.Builder()
            .setLastFitnessDataReceived(lastFitnessDataReceived)
            .build()
}

fun GoalResource.toModel(): Goal {
    // A null measurementGoals list stays null instead of becoming empty.
    return Goal.Builder()
            .setMeasurementGoals(measurementGoals?.map { it.toModel() })
            .build()
}

fun LinkedUserResource.toModel() = LinkedUser(userId, firstName, lastName, email)
