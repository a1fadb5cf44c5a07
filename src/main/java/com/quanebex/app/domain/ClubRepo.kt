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

class ClubRepo(
    private val afa: AFA,
    private val af: AF,
    private val contentResolver: ContentResolver,
    private val clubsStore: MemoryDataStore<ClubStore.Key, Club>
) {

    fun createProspectAccount(afNumber: String,
                              accountRequest: ProspectAccountRequest): Single<ProspectAccount> {
        return afa.club.createProspectAccount(afNumber, accountRequest.toResource())
            .map(ClubClient.ProspectAccountResource::toModel)
    }

    fun get(clubId: String,
            applyBatch: Boolean = true,
            expand: String = EXPAND_NONE,
            cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED): Single<Club> {
        // The cache key includes expand, so a club cached without expansions never answers a
        // request for EXPAND_FULL, and the reverse.
        val club = clubsStore.get(ClubStore.Key(clubId, expand))
        val clubByAPI = af.club.get(clubId, expand)
            .map(ClubResource::toModel)
            .doOnSuccess {
                // Every API result refreshes the memory store, even under CACHED_NEVER, so later
                // cached-preferred reads see it.
                clubsStore.set(ClubStore.Key(clubId, expand), it)
                if (applyBatch) {
                    contentResolver.applyBatch(
                        "com.quanebex.app.provider.AnytimeProvider",
                        AnytimeContract.CLUBS.buildSyncOperations(it))
                }
            }
        // Only the cached-preferred policy consults the memory store before the API
        return when (cachePolicy) {
            // A cached hit returns without calling the API, so the provider batch is not applied
            // on that path.
            CachePolicy.CACHED_PREFERRED -> club.switchIfEmpty(clubByAPI)
            else -> clubByAPI
        }
    }

    fun getClubProfile(afNumber: String): Single<ClubProfile> {
        return af.club.clubProfileByAfNumber(afNumber)
            .map(ClubProfileResource::toModel)
    }

    fun getClubWithProfile(clubId: String,
                           afNumber: String): Single<Club> {
        // Zip fails if either request fails. This bypasses the cache, fetches full expansions, and
        // leaves the provider untouched.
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
        // The search term is "latitude,longitude", for example 44.97 and -93.26 give
        // "44.97,-93.26".
        return af.club.searchClubs("${latLng.latitude},${latLng.longitude}", EXPAND_SETTINGS)
            .map { clubs -> clubs.map(ClubResource::toModel) }
            .map(::filterActiveClubs)
    }

    fun getClubsByState(stateAbbreviation: String): Single<List<Club>> {
        return af.club.clubsByState(stateAbbreviation, EXPAND_SETTINGS)
            .map { clubs -> clubs.map(ClubResource::toModel) }
            .doOnSuccess {
                // Rows are inserted before filtering, so the provider also receives hidden and
                // inactive clubs.
                val contentProviderOperations = it.mapTo(ArrayList()) {
                    ContentProviderOperation.newInsert(AnytimeContract.CLUBS.baseUri)
                        .withValues(AnytimeContract.CLUBS.toContentValues(it))
                        .build()
                }
                contentResolver.applyBatch("com.quanebex.app.provider.AnytimeProvider", contentProviderOperations)
            }
            .map(::filterActiveClubs)
    }

    fun getClubsByZipCode(zipcode: String): Single<List<ClubPostCode>> {
        return afa.club.searchClubsByZipCode(zipcode)
            .map(ClubClient.ClubPostCodeResource::toModel)
    }

    fun requestFreePass(clubId: String,
                        freePass: FreePass): Completable {
        return af.club.requestFreePass(clubId, freePass.toResource())
    }

    // Keeps clubs shown on maps whose status is active or presale
    private fun filterActiveClubs(clubs: List<Club>): List<Club> {
        // hideInMaps wins over status, so a hidden ACTIVE club is dropped too.
        return clubs.filterNot { it.hideInMaps
            || (it.status != Club.ClubStatus.ACTIVE && it.status != Club.ClubStatus.PRESALE) }
    }

    companion object {
        const val EXPAND_NONE = ""
        const val EXPAND_SETTINGS = "settings"
        /**
         * Expansions are joined with "|" in a single parameter.
         */
        const val EXPAND_FULL = "amenities|staff|offers|images|settings"
    }

}
