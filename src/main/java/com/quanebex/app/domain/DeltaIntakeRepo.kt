package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.UserPreferencesResource
import com.quanebex.app.api.models.UnitType
import com.quanebex.app.api.models.Units
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.store.DataStoreEvent
import com.quanebex.app.ui.framework.findHttpException

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.subjects.PublishSubject

import java.util.SortedSet

/**
 * Holds each intake answer in its own per-user store, keyed by the user id string, and assembles
 * them into UserPreferences for the DeltaIntake API.
 */
class DeltaIntakeRepo(
    private val afa: AFA,
    private val intakePreferencesStore: IntakePreferencesStore,
    private val personalDataStore: PersonalDataStore,
    private val experienceDataStore: ExperienceDataStore,
    private val daysDataStore: DaysDataStore,
    private val equipmentStore: EquipmentStore,
    private val difficultyDataStore: DifficultyDataStore,
    private val primaryGoalDataStore: PrimaryGoalDataStore,
    private val locationDataStore: LocationDataStore,
    private val unitsCacheDataStore: UnitsCacheDataStore,
    private val unitsRepo: UserUnitsRepo
) {
    /**
     * Clears the local stored data for the intake repository
     */
    fun clearCacheRepo() {
        // intakePreferencesStore is not cleared, so getIntakePreferences can still return
        // preferences cached before this call.
        personalDataStore.clear()
        experienceDataStore.clear()
        daysDataStore.clear()
        equipmentStore.clear()
        difficultyDataStore.clear()
        primaryGoalDataStore.clear()
        locationDataStore.clear()
        unitsCacheDataStore.clear()
    }

    /**
     * Retrieves cached days data
     *
     * @param userId The user identifier
     * @return user days data, empty if there is no cached data
     */
    fun getDaysDataFromCache(userId: String): Optional<SortedSet<WorkoutDays>> =
        Optional(daysDataStore.get(userId).blockingGet())

    /**
     * Retrieves cached difficulty data
     *
     * @param userId The user identifier
     * @return user difficulty data, empty if there is no cached data
     */
    fun getDifficultyDataFromCache(userId: String): Optional<Difficulty> =
        Optional(difficultyDataStore.get(userId).blockingGet())

    /**
     * Delegates to the store's subject on each access instead of keeping its own.
     */
    val equipmentChanges: PublishSubject<DataStoreEvent<Equipment>>
        get() = equipmentStore.publisher

    /**
     * Retrieves cached equipment data
     *
     * @param userId The user identifier
     * @return user equipment data, or a default [Equipment] using `weightUnits` if there is no cached data
     */
    fun getEquipmentFromCache(userId: String, weightUnits: UnitType): Equipment =
        equipmentStore.get(userId).blockingGet() ?: Equipment(weightUnits = weightUnits)

    /**
     * Retrieves cached user experience data
     *
     * @param userId The user identifier
     * @return user experience level data, empty if there is no cached data
     */
    fun getExperienceDataFromCache(userId: String): Optional<ExperienceLevel> =
        Optional(experienceDataStore.get(userId).blockingGet())

    val experienceLevelsChanges: PublishSubject<DataStoreEvent<ExperienceLevel>>
        get() = experienceDataStore.publisher

    val goalChanges: PublishSubject<DataStoreEvent<Goal>>
        get() = primaryGoalDataStore.publisher

    /**
     * Retrieves the user's [UserPreferences]. If `cachePolicy` is not specified then
     * [CachePolicy.CACHED_PREFERRED] is used.
     *
     * @param userSession The user's session
     * @param cachePolicy The cache policy to apply toward the preferences cache
     *
     * @return A single emitting a [UserPreferences] instance, or failing with
     * [DeltaIntakeHttpException.IntakeNotFound] if not found
     */
    fun getIntakePreferences(
        userSession: UserSession,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Single<UserPreferences> {
        // Only the branch picked below is subscribed, so CACHED_NEVER never reads this cache.
        val getCached = intakePreferencesStore.get(userSession.userId)

        // Both calls must succeed; the units fetch honours the same cachePolicy, and its weight
        // units convert the resource.
        val request =
            Singles.zip(
                unitsRepo.get(userSession.requireUser(), cachePolicy).toSingle(),
                afa.deltaIntake.getIntakePreferences(userSession.userId)
            ) { units: Units, resource: UserPreferencesResource ->
                resource.toModel(units.weightUnits)
            }.onErrorResumeNext {
                // findHttpException may yield null for non-HTTP failures; the null-safe check then
                // falls through.
                val httpException = it.findHttpException()
                // Only a 404 becomes IntakeNotFound; every other error is rethrown unchanged.
                if (httpException?.code() == 404) {
                    Single.error<UserPreferences>(DeltaIntakeHttpException.IntakeNotFound())
                } else Single.error<UserPreferences>(it)
            }.doOnSuccess {
                // Only network results reach this cache; cache hits skip doOnSuccess.
                intakePreferencesStore.set(userSession.userId, it)
                // Equipment is mirrored into equipmentStore under the id's string form so
                // getEquipmentFromCache finds it.
                it.equipment?.let { equipment ->
                    putEquipmentToCache(
                        userSession.userId.toString(),
                        equipment
                    )
                }
            }

        // Any policy other than CACHED_ONLY and CACHED_NEVER, including the default, falls back to
        // the network only when the cache is empty.
        return when (cachePolicy) {
            // Maybe.toSingle fails with NoSuchElementException when nothing is cached.
            CachePolicy.CACHED_ONLY -> getCached.toSingle()
            CachePolicy.CACHED_NEVER -> request
            else -> getCached.switchIfEmpty(request)
        }
    }

    /**
     * Retrieves cached location data
     *
     * @param userId The user identifier
     * @return user location data, empty if there is no cached data
     */
    fun getLocationDataFromCache(userId: String): Optional<Location> =
        Optional(locationDataStore.get(userId).blockingGet())

    /**
     * Retrieves cached user personal data
     *
     * @param userId The user identifier
     * @return user personal data model data, empty if there is no cached data
     */
    fun getPersonalDataFromCache(userId: String): Optional<PersonalDataModel> =
        Optional(personalDataStore.get(userId).blockingGet())

    /**
     * Retrieves cached primary goal data
     *
     * @param userId The user identifier
     * @return user primary goal data, empty if there is no cached data
     */
    fun getPrimaryGoalDataFromCache(userId: String): Optional<Goal> =
        Optional(primaryGoalDataStore.get(userId).blockingGet())

    val unitsCaсheChanges: PublishSubject<DataStoreEvent<Units>>
        get() = unitsCacheDataStore.publisher

    /**
     * Retrieves cached units data
     *
     * @param userId The user identifier
     * @return user units data, empty if there is no cached data
     */
    fun getUnitsDataFromCache(userId: String): Optional<Units> =
        Optional(unitsCacheDataStore.get(userId).blockingGet())

    /**
     * Each store is read with blockingGet on the calling thread; missing entries become null,
     * equipment included, with no default applied. userId must be numeric or toInt throws
     * NumberFormatException. Personal and units data are not included.
     */
    fun getUserPreferencesFromCache(userId: String, enablePlanGeneration: Boolean) =
        UserPreferences(
            userId.toInt(),
            primaryGoalDataStore.get(userId).blockingGet(),
            25,
            days = daysDataStore.get(userId).blockingGet(),
            difficulty = difficultyDataStore.get(userId).blockingGet(),
            experience = experienceDataStore.get(userId).blockingGet(),
            equipment = equipmentStore.get(userId).blockingGet(),
            enablePlanGeneration = enablePlanGeneration,
            location = locationDataStore.get(userId).blockingGet()
        )

    /**
     * All setters key by the user id string; saveIntakePreferencesFromCache reads back with
     * Int.toString(), so an id stored as "007" would not match 7.
     */
    fun putDaysDataToCache(userId: String, days: SortedSet<WorkoutDays>) =
        daysDataStore.set(userId, days)

    fun putDifficultyDataToCache(userId: String, difficulty: Difficulty) =
        difficultyDataStore.set(userId, difficulty)

    fun putEquipmentToCache(userId: String, equipment: Equipment) =
        equipmentStore.set(userId, equipment)

    fun putExperienceDataToCache(userId: String, experienceLevel: ExperienceLevel) =
        experienceDataStore.set(userId, experienceLevel)

    fun putLocationDataToCache(userId: String, location: Location) =
        locationDataStore.set(userId, location)

    fun putPersonalDataToCache(userId: String, personalDataModel: PersonalDataModel) =
        personalDataStore.set(userId, personalDataModel)

    fun putPrimaryGoalDataToCache(userId: String, goal: Goal) =
        primaryGoalDataStore.set(userId, goal)

    fun putUnitsDataToCache(userId: String, preferredUnits: Units) =
        unitsCacheDataStore.set(userId, preferredUnits)

    /**
     * Saves the user's [UserPreferences].
     *
     * @param userId The user's identifier.
     * @param userPreferences The preferences to save.
     *
     * @return A [Completable] tracking the success or failure of the save.
     */
    fun saveIntakePreferences(userId: Int, userPreferences: UserPreferences): Completable =
        afa.deltaIntake.saveIntakePreferences(userId, userPreferences.toResource())

    /**
     * Builds the user's preferences from cached intake data and saves them
     *
     * @param userId The user identifier
     * @param enablePlanGeneration Whether plan generation is enabled in the saved preferences
     */
    fun saveIntakePreferencesFromCache(userId: Int, enablePlanGeneration: Boolean): Completable {
        // Caches are read when this method runs, not when the Completable is subscribed; later
        // cache edits are not sent.
        return saveIntakePreferences(
            userId,
            getUserPreferencesFromCache(userId.toString(), enablePlanGeneration)
        )
    }
}
