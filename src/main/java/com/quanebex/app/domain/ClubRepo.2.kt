package com.quanebex.app.domain

import com.quanebex.afasdk.ClubClient
import com.quanebex.afsdk.ClubAmenityResource
import com.quanebex.afsdk.ClubPhotoResource
import com.quanebex.afsdk.ClubProfileLinkResource
import com.quanebex.afsdk.ClubProfileLinkTypeResource
import com.quanebex.afsdk.ClubProfileResource
import com.quanebex.afsdk.ClubPromotionResource
import com.quanebex.afsdk.ClubResource
import com.quanebex.afsdk.FreePassAddressResource
import com.quanebex.afsdk.FreePassResource
import com.quanebex.afsdk.SettingsResource
import com.quanebex.afsdk.StaffResource
import com.quanebex.afsdk.StatusResource
import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.ClubAmenity
import com.quanebex.app.api.models.ClubLink
import com.quanebex.app.api.models.ClubLinkType
import com.quanebex.app.api.models.ClubPhoto
import com.quanebex.app.api.models.ClubProfile
import com.quanebex.app.api.models.ClubPromotion
import com.quanebex.app.api.models.FreePass
import com.quanebex.app.api.models.Settings
import com.quanebex.app.api.models.StaffMember
import com.quanebex.app.utils.kotlin.isTrue
import com.quanebex.app.utils.kotlin.nullIfBlank

/**
 * Each entry keeps its distance even when its club data is null, so the result can hold entries
 * with a null club.
 */
fun ClubClient.ClubPostCodeResource.toModel(): List<ClubPostCode> {
    return clubs.map { clubPostCodeData ->
        ClubPostCode(clubPostCodeData.clubData?.toModel(),
                clubPostCodeData.distanceFromPostCodeInMiles)
    }
}

/**
 * Arguments are positional, so their order must match the FreePassResource constructor. The five
 * address fields are nested into one FreePassAddressResource.
 */
fun FreePass.toResource(): FreePassResource {
    return FreePassResource(
            firstName, lastName, email, phoneNumber,
            FreePassAddressResource(address1, address2, city, state, zip)
    )
}

private fun StaffResource.toStaffMemberModel(): StaffMember {
    return StaffMember.Builder()
            .setName(this.name)
            .setBio(this.bio)
            .setType(this.type)
            // Protocol-relative URLs get an https scheme
            .setPhotoUrl(if (photoUrl?.startsWith("//").isTrue()) "https:" + photoUrl else photoUrl)
            .build()
}

/**
 * Arguments are positional, so reordering fields here silently swaps values such as email and
 * password.
 */
fun ProspectAccountRequest.toResource(): ClubClient.ProspectAccountRequestResource {
    return ClubClient.ProspectAccountRequestResource(firstName,lastName,email,password,timezone)
}
/**
 * A null staff list stays null rather than becoming empty, so callers can tell "not sent" from "no
 * staff".
 */
private fun List<StaffResource>?.toStaffMemberModel(): List<StaffMember>? {
    return this?.map { staffResource -> staffResource.toStaffMemberModel() }
}

fun ClubResource.toModel(): Club {
    // A null status, a null id, or any type not listed here maps to CLOSED.
    val status = when (status?.id) {
        StatusResource.Type.COMING_SOON -> Club.ClubStatus.COMING_SOON
        StatusResource.Type.PRESALE -> Club.ClubStatus.PRESALE
        StatusResource.Type.ACTIVE -> Club.ClubStatus.ACTIVE
        else -> Club.ClubStatus.CLOSED
    }
    // Missing coordinates become 0.0/0.0, so a club without coordinates can't be told apart from
    // one at that point. A missing exclusion flag means the club is shown in maps.
    return with(this) {
        Club.Builder()
                .setId(id)
                .setAfNumber(afNumber)
                .setGuid(clubGuid)
                .setName(name)
                .setEmail(email)
                .setPhone(phoneNumber)
                .setAddress1(address?.address)
                .setAddress2(address?.address2)
                .setBillingNumber(billingNumber)
                .setZip(address?.postCode)
                .setState(address?.stateProvince)
                .setCity(address?.city)
                .setSettings(settings?.toModel())
                .setHideInMaps(shouldBeExcludedFromMaps ?: false)
                .setFacebookLink(clubFacebookLink)
                .setUrl(websiteUrl)
                .setLatitude(coordinates?.latitude ?: 0.0)
                .setLongitude(coordinates?.longitude ?: 0.0)
                .setStatus(status)
                .setStaffMembers(staff.toStaffMemberModel())
                .setCountry(address?.country)
                .setTimeZoneId(timeZone)
                .build()
    }
}

/**
 * Blank strings are passed through nullIfBlank, so callers only check for null. Missing booleans
 * default to false.
 */
fun SettingsResource.toModel(): Settings {
    return Settings.Builder()
            .setTrialPassSource(this.trialPassSource.nullIfBlank())
            .setTrialPassUrl(this.trialPassUrl.nullIfBlank())
            .setAppointmentsSupported(this.appointmentsSupported ?: false)
            .setTanningSupported(this.tanningSupported ?: false)
            .setClubHubSupported(this.clubHubSupported ?: false)
            .setPersonalInfoSource(this.personalInfoSource.nullIfBlank())
            .setPersonalInfoUrl(this.personalInfoUrl.nullIfBlank())
            .setBillingInfoSource(this.billingInfoSource.nullIfBlank())
            .setBillingInfoUrl(this.billingInfoUrl.nullIfBlank())
            .setPersonalTrainingSource(this.personalTrainingSource.nullIfBlank())
            .setPersonalTrainingUrl(this.personalTrainingUrl.nullIfBlank())
            .setMyAnytimeUrl(this.myAnytimeUrl.nullIfBlank())
            .setMmfSource(this.mmfSource.nullIfBlank())
            .setMmfUrl(this.mmfUrl.nullIfBlank())
            .setMfpSupported(this.mfpSupported ?: false)
            .setCoachHealthFeedFeature(this.coachHealthFeed)
            .setCoachCoachFeature(this.coachCoach.nullIfBlank())
            .setCoachGoalsFeature(this.coachGoals.nullIfBlank())
            .setCoachWorkoutsFeature(this.coachWorkouts.nullIfBlank())
            .setCoachNotificationsFeature(this.coachNotifications.nullIfBlank())
            .setMemberHealthFeedFeature(this.memberHealthFeed.nullIfBlank())
            .setMemberCoachFeature(this.memberCoach.nullIfBlank())
            .setMemberGoalsFeature(this.memberGoals.nullIfBlank())
            .setMemberWorkoutsFeature(this.memberWorkouts.nullIfBlank())
            .setMemberNotificationsFeature(this.memberNotifications.nullIfBlank())
            .setCoachHelpUrl(this.coachHelpUrl.nullIfBlank())
            .setHelpUrl(this.helpUrl.nullIfBlank())
            .build()
}

/**
 * Null lists from the resource stay null rather than empty. The locals amenities and links shadow
 * the receiver's properties. Inside their own initialisers those names still read the resource,
 * but after these lines they mean the mapped lists.
 */
private fun ClubProfileResource.toModel(): ClubProfile {
    val promotionModels = promotions?.map { clubProfilePromotion -> clubProfilePromotion.toModel() }
    val photoModels = photos?.map { clubProfilePhoto -> clubProfilePhoto.toModel() }
    val amenities = amenities?.map { clubProfileAmenity -> clubProfileAmenity.toModel() }
    val links = links?.map { clubLink -> clubLink.toModel() }
    return ClubProfile.Builder()
            .setAbout(about)
            .setAfNumber(afNumber)
            .setStaffedHoursMessage(staffedHoursMessage)
            .setStaffedHoursMessageOn(staffedHoursMessageOn)
            .setStartingMembershipCostDollars(startingMembershipCostDollars)
            .setDaysPassLength(nDayPassLength)
            .setPromotions(promotionModels)
            .setPhotos(photoModels)
            .setAmenities(amenities)
            .setLinks(links)
            .build()
}

private fun ClubAmenityResource.toModel(): ClubAmenity {
    return ClubAmenity.Builder()
            .setId(id)
            .setCustom(isCustom)
            .setCategoryId(categoryId)
            .setCategoryName(categoryName)
            .setCultureIsoCode(cultureIsoCode)
            .setName(name)
            .build()
}

private fun ClubPhotoResource.toModel(): ClubPhoto {
    return ClubPhoto.Builder()
            .setId(id)
            .setClubProfileId(clubProfileId)
            .setCategory(category)
            .setPhotoUrl(photoUrl)
            .setOriginalPhotoUrl(photoSizes?.original)
            .setSmallPhotoUrl(photoSizes?.small)
            .setMediumPhotoUrl(photoSizes?.medium)
            .setLargePhotoUrl(photoSizes?.large)
            .build()
}

/**
 * The model id is the club-profile promotion id, not the nested promotion's. A missing promotion
 * or type gives a typeId of 0.
 */
private fun ClubPromotionResource.toModel(): ClubPromotion {
    return ClubPromotion.Builder()
            .setId(clubProfilePromotionId)
            .setClubProfileId(clubProfileId)
            .setHidden(isHidden)
            .setCultureIsoCode(promotion?.cultureIsoCode)
            .setTitle(promotion?.title)
            .setMessage(promotion?.message)
            .setLinkText(promotion?.linkText)
            .setLinkUrl(promotion?.linkUrl)
            .setActivateAt(activeOn)
            .setDeactivateAt(deactiveOn)
            .setTypeId(promotion?.promotionType?.id ?: 0)
            .setTypeName(promotion?.promotionType?.name)
            .setTypeMaxAllowedPerClub(promotion?.promotionType?.maxAllowedPerClub)
            .build()
}

/**
 * A link with no type becomes UNKNOWN, the same as one with an unrecognised type.
 */
private fun ClubProfileLinkResource.toModel(): ClubLink {
    return ClubLink(
            id,
            clubProfileId,
            language,
            url,
            type?.toModel() ?: ClubLinkType.UNKNOWN,
            text
    )
}

/**
 * Any id not listed, including null, maps to UNKNOWN, so new link types degrade instead of
 * failing.
 */
private fun ClubProfileLinkTypeResource.toModel(): ClubLinkType {
    return when (id) {
        ClubProfileLinkTypeResource.Type.FACEBOOK -> ClubLinkType.FACEBOOK
        ClubProfileLinkTypeResource.Type.INSTAGRAM -> ClubLinkType.INSTAGRAM
        ClubProfileLinkTypeResource.Type.TWITTER -> ClubLinkType.TWITTER
        ClubProfileLinkTypeResource.Type.YOUTUBE -> ClubLinkType.YOUTUBE
        else -> ClubLinkType.UNKNOWN
    }
}
fun ClubClient.ProspectAccountResource.toModel(): ProspectAccount{
    return ProspectAccount(userId,firstName,lastName,email)
}
