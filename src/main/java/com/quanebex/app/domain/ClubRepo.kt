/*
 * Fetches clubs, club profiles, postcode searches and free-pass and prospect-account requests from
 * two remote clients, then turns their resource objects into app models through the extension
 * functions further down. The get method checks an in-memory store, keyed by club id and expand
 * string, before the API when the policy allows it. A successful API fetch writes the club back to
 * that store and can also sync it into the content provider. Location and state searches convert
 * every club and then drop those hidden from maps or not active or presale. The converters replace
 * many absent fields with defaults such as false, 0.0, CLOSED or UNKNOWN.
 */
package com.quanebex.app.domain

import android.content.ContentProviderOperation
import android.content.ContentResolver
import com.quanebex.afasdk.AFA
import com.quanebex.afsdk.AF
import com.quanebex.afsdk.ClubProfileResource
import com.quanebex.afsdk.ClubResource
import com.quanebex.afasdk.ClubClient
import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.ClubProfile
import com.quanebex.app.api.models.FreePass
import com.quanebex.app.domain.store.MemoryDataStore
import com.quanebex.app.provider.AnytimeContract
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import com.quanebex.afsdk.ClubAmenityResource
import com.quanebex.afsdk.ClubPhotoResource
import com.quanebex.afsdk.ClubProfileLinkResource
import com.quanebex.afsdk.ClubProfileLinkTypeResource
import com.quanebex.afsdk.ClubPromotionResource
import com.quanebex.afsdk.FreePassAddressResource
import com.quanebex.afsdk.FreePassResource
import com.quanebex.afsdk.SettingsResource
import com.quanebex.afsdk.StaffResource
import com.quanebex.afsdk.StatusResource
import com.quanebex.app.api.models.ClubAmenity
import com.quanebex.app.api.models.ClubLink
import com.quanebex.app.api.models.ClubLinkType
import com.quanebex.app.api.models.ClubPhoto
import com.quanebex.app.api.models.ClubPromotion
import com.quanebex.app.api.models.Settings
import com.quanebex.app.api.models.StaffMember
import com.quanebex.app.utils.kotlin.isTrue
import com.quanebex.app.utils.kotlin.nullIfBlank

/**
 * Holds one memory store that is shared by every get call, so each successful fetch made through
 * this class fills the cache for later calls with the same id and expand.
 */
class ClubRepo(
    private val afa: AFA,
    private val af: AF,
    private val contentResolver: ContentResolver,
    private val clubsStore: MemoryDataStore<ClubStore.Key, Club>
) {

    /**
     * The request is converted with ProspectAccountRequest.toResource and the response with
     * ProspectAccountResource.toModel, both defined below.
     */
    fun createProspectAccount(afNumber: String,
                              accountRequest: ProspectAccountRequest): Single<ProspectAccount> {
        return afa.club.createProspectAccount(afNumber, accountRequest.toResource())
            .map(ClubClient.ProspectAccountResource::toModel)
    }

    fun get(clubId: String,
            applyBatch: Boolean = true,
            expand: String = EXPAND_NONE,
            cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED): Single<Club> {
        // The key pairs the id with the expand string, so a club cached with EXPAND_NONE is not
        // returned for a request that asks for EXPAND_FULL.
        val club = clubsStore.get(ClubStore.Key(clubId, expand))
        val clubByAPI = af.club.get(clubId, expand)
            .map(ClubResource::toModel)
            .doOnSuccess {
                // The store is written only when the API call succeeds, so an error leaves any
                // earlier cached value untouched.
                clubsStore.set(ClubStore.Key(clubId, expand), it)
                // getClubWithProfile passes false here, so its full-expand fetch fills the memory
                // store but never touches the content provider.
                if (applyBatch) {
                    // Unlike getClubsByState, this path uses the contract's sync operations for a
                    // single club rather than plain inserts.
                    contentResolver.applyBatch(
                        "com.quanebex.app.provider.AnytimeProvider",
                        AnytimeContract.CLUBS.buildSyncOperations(it))
                }
            }
        // Only the cached-preferred policy consults the memory store before the API
        return when (cachePolicy) {
            // On a store hit the API result is not used; on a miss switchIfEmpty falls back to
            // clubByAPI. Other policies go straight to the API but still refresh the store.
            CachePolicy.CACHED_PREFERRED -> club.switchIfEmpty(clubByAPI)
            else -> clubByAPI
        }
    }

    /**
     * The lookup is keyed by afNumber, not by the club id that get uses.
     */
    fun getClubProfile(afNumber: String): Single<ClubProfile> {
        return af.club.clubProfileByAfNumber(afNumber)
            .map(ClubProfileResource::toModel)
    }

    fun getClubWithProfile(clubId: String,
                           afNumber: String): Single<Club> {
        // Both sources must succeed; an error from either fails the zipped Single.
        // Club.Builder(club) carries the freshly fetched full club over and only adds the profile.
        return Single.zip(
            get(clubId, applyBatch = false, expand = EXPAND_FULL, cachePolicy = CachePolicy.CACHED_NEVER),
            getClubProfile(afNumber),
            BiFunction<Club, ClubProfile, Club> { club, clubProfile ->
                Club.Builder(club)
                    .setClubProfile(clubProfile)
                    .build()
            }
        )
    }

    fun getClubsByLocation(latLng: LatLng): Single<List<Club>> {
        // The coordinates are sent as one comma-joined string; for example latitude 40.5 and
        // longitude -74.25 give "40.5,-74.25".
        return af.club.searchClubs("${latLng.latitude},${latLng.longitude}", EXPAND_SETTINGS)
            .map { clubs -> clubs.map(ClubResource::toModel) }
            .map(::filterActiveClubs)
    }

    fun getClubsByState(stateAbbreviation: String): Single<List<Club>> {
        return af.club.clubsByState(stateAbbreviation, EXPAND_SETTINGS)
            .map { clubs -> clubs.map(ClubResource::toModel) }
            .doOnSuccess {
                // Every club in the response is inserted, including those that filterActiveClubs
                // removes afterwards, so the provider can hold hidden or closed clubs that the
                // returned list lacks.
                val contentProviderOperations = it.mapTo(ArrayList()) {
                    ContentProviderOperation.newInsert(AnytimeContract.CLUBS.baseUri)
                        .withValues(AnytimeContract.CLUBS.toContentValues(it))
                        .build()
                }
                contentResolver.applyBatch("com.quanebex.app.provider.AnytimeProvider", contentProviderOperations)
            }
            .map(::filterActiveClubs)
    }

    /**
     * This search uses the afa client, and each result keeps its distance from the postcode in
     * miles.
     */
    fun getClubsByZipCode(zipcode: String): Single<List<ClubPostCode>> {
        return afa.club.searchClubsByZipCode(zipcode)
            .map(ClubClient.ClubPostCodeResource::toModel)
    }

    fun requestFreePass(clubId: String,
                        freePass: FreePass): Completable {
        // The Completable carries no body, only success or error.
        return af.club.requestFreePass(clubId, freePass.toResource())
    }

    // Keeps clubs shown on maps whose status is active or presale
    private fun filterActiveClubs(clubs: List<Club>): List<Club> {
        // For example, an ACTIVE club with hideInMaps true is dropped, and so is a visible
        // COMING_SOON or CLOSED club; a visible PRESALE club stays.
        return clubs.filterNot { it.hideInMaps
            || (it.status != Club.ClubStatus.ACTIVE && it.status != Club.ClubStatus.PRESALE) }
    }

    companion object {
        const val EXPAND_NONE = ""
        const val EXPAND_SETTINGS = "settings"
        /**
         * This is the pipe-separated list that getClubWithProfile requests; because it is part of
         * the cache key, changing it separates new entries from older cached ones.
         */
        const val EXPAND_FULL = "amenities|staff|offers|images|settings"
    }

}

/**
 * A postcode entry with no club data still produces an item, with a null club and its distance.
 */
fun ClubClient.ClubPostCodeResource.toModel(): List<ClubPostCode> {
    return clubs.map { clubPostCodeData ->
        ClubPostCode(clubPostCodeData.clubData?.toModel(),
                clubPostCodeData.distanceFromPostCodeInMiles)
    }
}

/**
 * The flat address fields of FreePass are nested into a separate address resource inside the
 * request.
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
 * The arguments are positional, so their order must match the constructor of the request resource.
 */
fun ProspectAccountRequest.toResource(): ClubClient.ProspectAccountRequestResource {
    return ClubClient.ProspectAccountRequestResource(firstName,lastName,email,password,timezone)
}
/**
 * A null staff list stays null instead of becoming an empty list.
 */
private fun List<StaffResource>?.toStaffMemberModel(): List<StaffMember>? {
    return this?.map { staffResource -> staffResource.toStaffMemberModel() }
}

fun ClubResource.toModel(): Club {
    // A missing status or any id besides the three listed maps to CLOSED, which filterActiveClubs
    // then excludes from map results.
    val status = when (status?.id) {
        StatusResource.Type.COMING_SOON -> Club.ClubStatus.COMING_SOON
        StatusResource.Type.PRESALE -> Club.ClubStatus.PRESALE
        StatusResource.Type.ACTIVE -> Club.ClubStatus.ACTIVE
        else -> Club.ClubStatus.CLOSED
    }
    // A club with no coordinates is placed at latitude 0.0 and longitude 0.0, and a missing
    // exclusion flag means the club is shown in maps.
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
 * Each absent boolean flag becomes false, and every string setting passes through nullIfBlank
 * before it reaches the builder.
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
            .setCoachHealthFeedFeature(this.coachHealthFeed.nullIfBlank())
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
 * Each nested list stays null when the resource lacks it, rather than becoming an empty list.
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
 * When the promotion or its type is absent, the type id falls back to 0, while the other promotion
 * fields stay null.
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
 * A link with no type gets UNKNOWN, the same value an unrecognised type id produces.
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
 * Only four type ids are recognised; any other id maps to UNKNOWN.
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
/**
 * Only the user id, the names and the email are copied into the model.
 */
fun ClubClient.ProspectAccountResource.toModel(): ProspectAccount{
    return ProspectAccount(userId,firstName,lastName,email)
}
