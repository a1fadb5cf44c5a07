/*
 * Keeps a user's intake answers (goal, workout days, difficulty, experience, equipment, location,
 * personal data, units) in separate in-memory stores and syncs them with the remote intake service
 * through AFA. getIntakePreferences either reads the whole-preferences store or fetches from the
 * service zipped with the user's units, converts the resource to the domain model, and writes the
 * result back into the caches. Saving goes the other way: the per-field stores are assembled into
 * UserPreferences and converted by the top-level toResource extensions. Equipment weights travel
 * as flat lists with one entry per item, converted to pounds for kilogram sets, and are counted
 * back into fixed weight tables when read.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.DifficultyResource
import com.quanebex.afasdk.EquipmentResource
import com.quanebex.afasdk.ExperienceLevelResource
import com.quanebex.afasdk.GoalResource
import com.quanebex.afasdk.UserPreferencesResource
import com.quanebex.afasdk.WorkoutDaysResource
import com.quanebex.app.api.models.UnitType
import com.quanebex.app.api.models.Units
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.store.DataStoreEvent
import com.quanebex.app.ui.framework.findHttpException
import com.quanebex.app.utils.UnitConverter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.subjects.PublishSubject
import java.util.SortedSet

/**
 * The per-field stores are keyed by the user id as a string, and the cache getters call
 * blockingGet, so they return synchronously on the calling thread with null for a missing entry.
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
        // Every per-field store is cleared, but intakePreferencesStore is not, so preferences
        // fetched earlier can still be returned by getIntakePreferences under a cached policy.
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
     * Returns the equipment store's own publisher, so subscribers see whatever DataStoreEvent
     * values that store emits, including any caused by the putEquipmentToCache call inside
     * getIntakePreferences.
     */
    val equipmentChanges: PublishSubject<DataStoreEvent<Equipment?>>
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

    /**
     * Forwards the experience store's publisher directly, like equipmentChanges.
     */
    val experienceLevelsChanges: PublishSubject<DataStoreEvent<ExperienceLevel?>>
        get() = experienceDataStore.publisher

    /**
     * Forwards the primary goal store's publisher directly.
     */
    val goalChanges: PublishSubject<DataStoreEvent<Goal?>>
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
        // This Maybe is built eagerly but only subscribed to by the CACHED_ONLY branch and the
        // default branch below.
        val getCached = intakePreferencesStore.get(userSession.userId)

        // Both sources must succeed for the zip to emit; the units' weightUnits decides whether
        // equipment weights are read back as kilograms in toModel. The same cachePolicy is handed
        // to unitsRepo, so under CACHED_NEVER the units are requested with that policy too.
        val request =
            Singles.zip(
                unitsRepo.get(userSession.requireUser(), cachePolicy).toSingle(),
                afa.deltaIntake.getIntakePreferences(userSession.userId).map { it!! }
            ) { units: Units, resource: UserPreferencesResource ->
                resource.toModel(units.weightUnits)
            }.onErrorResumeNext {
                // Asks findHttpException for an HTTP error behind the failure; a 404 becomes
                // IntakeNotFound so callers can tell a user with no intake yet from other
                // failures, and any other error, or one with no HTTP exception found, is
                // re-emitted unchanged.
                val httpException = it.findHttpException()
                if (httpException?.code() == 404) {
                    Single.error<UserPreferences>(DeltaIntakeHttpException.IntakeNotFound())
                } else Single.error<UserPreferences>(it)
            }.doOnSuccess {
                // Runs only after a successful network fetch, never on a cache hit, so the
                // whole-preferences store is refreshed only from the service.
                intakePreferencesStore.set(userSession.userId, it)
                // Only equipment is copied into its per-field store, keyed by the id string; the
                // goal, days, difficulty and other per-field stores keep whatever they held
                // before.
                it.equipment?.let { equipment ->
                    putEquipmentToCache(
                        userSession.userId.toString(),
                        equipment
                    )
                }
            }

        // CACHED_ONLY fails with NoSuchElementException from toSingle when nothing is cached,
        // CACHED_NEVER always goes to the network, and any other policy, including the default
        // CACHED_PREFERRED, uses the cached value and falls back to the request only when the
        // store is empty.
        return when (cachePolicy) {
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

    /**
     * Forwards the units cache store's publisher directly.
     */
    val unitsCacheChanges: PublishSubject<DataStoreEvent<Units?>>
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
     * Builds preferences from what the per-field stores hold at call time, passing the literal 25
     * as the third constructor argument; userId.toInt() throws NumberFormatException for a
     * non-numeric id, and the personal data and units stores are not read here.
     */
    fun getUserPreferencesFromCache(userId: String, enablePlanGeneration: Boolean) =
        UserPreferences(
            userId.toInt(),
            primaryGoalDataStore.get(userId).blockingGet(),
            25,
            workoutDays = daysDataStore.get(userId).blockingGet(),
            difficulty = difficultyDataStore.get(userId).blockingGet(),
            experience = experienceDataStore.get(userId).blockingGet(),
            equipment = equipmentStore.get(userId).blockingGet(),
            enablePlanGeneration = enablePlanGeneration,
            location = locationDataStore.get(userId).blockingGet()
        )

    /**
     * These put methods replace one user's entry in a single per-field store; none of them touch
     * intakePreferencesStore, so a UserPreferences cached by getIntakePreferences is not updated
     * by them.
     */
    fun putDaysDataToCache(userId: String, days: SortedSet<WorkoutDays>) =
        daysDataStore.set(userId, days)

    fun putDifficultyDataToCache(userId: String, difficulty: Difficulty) =
        difficultyDataStore.set(userId, difficulty)

    /**
     * Also called by getIntakePreferences after each successful fetch whose preferences include
     * equipment.
     */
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

    /**
     * Writes only unitsCacheDataStore; unitsRepo, which supplies units to getIntakePreferences, is
     * not updated.
     */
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
        // Sends what the per-field stores currently hold, not the intakePreferencesStore copy; the
        // Int id becomes the string key and is parsed back to Int inside
        // getUserPreferencesFromCache.
        return saveIntakePreferences(
            userId,
            getUserPreferencesFromCache(userId.toString(), enablePlanGeneration)
        )
    }
}

/**
 * Expands each (weight, count) pair into count copies, so the list length carries the counts.
 * Example: a KILOGRAMS set holding (10, 2) yields two entries, each kilogramsToPounds(10.0) as a
 * Float, and a pair with count 0 adds nothing; a negative count makes List throw
 * IllegalArgumentException.
 */
fun EquipmentSet.toResource(): List<Float> = set.flatMap { (weight, count) ->
    when (weightUnits) {
        // Conversion is applied per entry, and the get*Model functions below convert back and
        // group by the formatted result.
        UnitType.KILOGRAMS -> List(
            count.toInt()
        ) { UnitConverter.kilogramsToPounds(weight.toDouble()).toFloat() }

        else -> List(count.toInt()) { weight }
    }
}

/**
 * workoutDays becomes an unordered set, dropping the model's sorted order; location is not sent
 * itself and only chooses how equipment is encoded, while a null equipment stays null.
 */
fun UserPreferences.toResource(): UserPreferencesResource = UserPreferencesResource(
    userId = userId,
    goal = goal.toResource(),
    workoutLength = workoutLength,
    workoutDays = workoutDays.map { it.toResource() }
        .toSet(),
    difficulty = difficulty.toResource(),
    experience = experience.toResource(),
    equipment = equipment?.toResource(location),
    enablePlanGeneration = enablePlanGeneration,
)

/**
 * The when is exhaustive and used as a value, so adding a Difficulty constant fails compilation
 * until a branch is added here and in DifficultyResource.toModel.
 */
fun Difficulty.toResource(): DifficultyResource = when (this) {
    Difficulty.EASY -> DifficultyResource.EASY
    Difficulty.EASY_INTERMEDIATE -> DifficultyResource.EASY_INTERMEDIATE
    Difficulty.MEDIUM -> DifficultyResource.MEDIUM
    Difficulty.MEDIUM_INTERMEDIATE -> DifficultyResource.MEDIUM_INTERMEDIATE
    Difficulty.HARD -> DifficultyResource.HARD
}

/**
 * Wraps the kettlebell set as a single-entry map under its equipment key so Equipment.toResource
 * can merge it with putAll.
 */
fun Kettlebell.toResource(): HashMap<String, List<Float>> = hashMapOf(
    EquipmentType.KETTLEBELL.value
            to equipmentSet.toResource()
)

/**
 * Same exhaustive one-to-one mapping as Difficulty.toResource, covering all seven days.
 */
fun WorkoutDays.toResource(): WorkoutDaysResource = when (this) {
    WorkoutDays.SUNDAY -> WorkoutDaysResource.SUNDAY
    WorkoutDays.MONDAY -> WorkoutDaysResource.MONDAY
    WorkoutDays.TUESDAY -> WorkoutDaysResource.TUESDAY
    WorkoutDays.WEDNESDAY -> WorkoutDaysResource.WEDNESDAY
    WorkoutDays.THURSDAY -> WorkoutDaysResource.THURSDAY
    WorkoutDays.FRIDAY -> WorkoutDaysResource.FRIDAY
    WorkoutDays.SATURDAY -> WorkoutDaysResource.SATURDAY
}

/**
 * Single-entry map for resistance bands; their set is in pounds, so EquipmentSet.toResource sends
 * the band values unconverted.
 */
fun ResistanceBands.toResource(): HashMap<String, List<Float>> = hashMapOf(
    EquipmentType.RESISTANCE_BANDS.value
            to equipmentSet.toResource()
)

/**
 * Single-entry map for the medicine ball, merged by Equipment.toResource.
 */
fun MedicineBall.toResource(): HashMap<String, List<Float>> = hashMapOf(
    EquipmentType.MEDICINE_BALL.value
            to equipmentSet.toResource()
)

/**
 * For ANYTIME_FITNESS the selected items are ignored and only the gym_imperial key with an empty
 * list is sent; UserPreferencesResource.toModel looks for that key to restore the location. Every
 * other location encodes each selected item as its own key.
 */
fun Equipment.toResource(location: Location): EquipmentResource =
    when (location) {
        Location.ANYTIME_FITNESS -> EquipmentResource(11).apply { put("gym_imperial", emptyList()) }

        else -> EquipmentResource(11).apply {
            // Flag items carry an empty list because only key presence matters, matching the
            // containsKey checks in EquipmentResource.toModel.
            if (benchOrBox) put(EquipmentType.BENCH_OR_BOX.value, emptyList())
            // Weighted items are added only when isAvailable is true, merging their per-item
            // weight list via putAll.
            if (dumbbells.isAvailable()) putAll(dumbbells.toResource())
            if (foamRoller) put(EquipmentType.FOAM_ROLLER.value, emptyList())
            if (kettlebell.isAvailable()) putAll(kettlebell.toResource())
            if (medicineBall.isAvailable()) putAll(medicineBall.toResource())
            if (resistanceBands.isAvailable()) putAll(resistanceBands.toResource())
            if (stabilityBall) put(EquipmentType.STABILITY_BALL.value, emptyList())
            if (suspension) put(EquipmentType.SUSPENSION.value, emptyList())
            // Example: with every flag false and no weighted item available, the map is still
            // empty here and the fallback below adds the bodyweight key, so neither branch
            // produces an empty map.
            if (yourBodyweight) put(EquipmentType.BODYWEIGHT.value, emptyList())
            // Fall back to bodyweight when nothing was selected
            if (isEmpty()) put(EquipmentType.BODYWEIGHT.value, emptyList())
        }
    }


/**
 * Exhaustive mapping; a new Goal constant needs a branch here and in GoalResource.toModel.
 */
fun Goal.toResource(): GoalResource = when (this) {
    Goal.WEIGHT_LOSS -> GoalResource.WEIGHT_LOSS
    Goal.HEART_HEALTH -> GoalResource.HEART_HEALTH
    Goal.MUSCLE_MASS -> GoalResource.MUSCLE_MASS
    Goal.STRENGTH -> GoalResource.STRENGTH
    Goal.PERFORMANCE -> GoalResource.PERFORMANCE
    Goal.GENERAL_HEALTH -> GoalResource.GENERAL_HEALTH
}

fun Dumbbells.toResource(): HashMap<String, List<Float>> = hashMapOf(
    EquipmentType.DUMBBELLS.value
            to equipmentSet.toResource()
)

/**
 * Both enums have the same three levels; keep this in step with ExperienceLevelResource.toModel.
 */
fun ExperienceLevel.toResource(): ExperienceLevelResource = when (this) {
    ExperienceLevel.NONE -> ExperienceLevelResource.NONE
    ExperienceLevel.BEGINNER -> ExperienceLevelResource.BEGINNER
    ExperienceLevel.INTERMEDIATE -> ExperienceLevelResource.INTERMEDIATE
}

/**
 * Inverse of Goal.toResource.
 */
fun GoalResource.toModel(): Goal = when (this) {
    GoalResource.WEIGHT_LOSS -> Goal.WEIGHT_LOSS
    GoalResource.HEART_HEALTH -> Goal.HEART_HEALTH
    GoalResource.MUSCLE_MASS -> Goal.MUSCLE_MASS
    GoalResource.STRENGTH -> Goal.STRENGTH
    GoalResource.PERFORMANCE -> Goal.PERFORMANCE
    GoalResource.GENERAL_HEALTH -> Goal.GENERAL_HEALTH
}

/**
 * Inverse of Difficulty.toResource.
 */
fun DifficultyResource.toModel(): Difficulty = when (this) {
    DifficultyResource.EASY -> Difficulty.EASY
    DifficultyResource.EASY_INTERMEDIATE -> Difficulty.EASY_INTERMEDIATE
    DifficultyResource.MEDIUM -> Difficulty.MEDIUM
    DifficultyResource.MEDIUM_INTERMEDIATE -> Difficulty.MEDIUM_INTERMEDIATE
    DifficultyResource.HARD -> Difficulty.HARD
}

/**
 * Inverse of ExperienceLevel.toResource.
 */
fun ExperienceLevelResource.toModel(): ExperienceLevel = when (this) {
    ExperienceLevelResource.NONE -> ExperienceLevel.NONE
    ExperienceLevelResource.BEGINNER -> ExperienceLevel.BEGINNER
    ExperienceLevelResource.INTERMEDIATE -> ExperienceLevel.INTERMEDIATE
}

/**
 * Inverse of WorkoutDays.toResource.
 */
fun WorkoutDaysResource.toModel(): WorkoutDays = when (this) {
    WorkoutDaysResource.SUNDAY -> WorkoutDays.SUNDAY
    WorkoutDaysResource.MONDAY -> WorkoutDays.MONDAY
    WorkoutDaysResource.TUESDAY -> WorkoutDays.TUESDAY
    WorkoutDaysResource.WEDNESDAY -> WorkoutDays.WEDNESDAY
    WorkoutDaysResource.THURSDAY -> WorkoutDays.THURSDAY
    WorkoutDaysResource.FRIDAY -> WorkoutDays.FRIDAY
    WorkoutDaysResource.SATURDAY -> WorkoutDays.SATURDAY
}

/**
 * Days are collected into a SortedSet using WorkoutDays' natural order, and unit only affects
 * equipment weights. Location is inferred: a gym_imperial key gives ANYTIME_FITNESS, anything
 * else, including null equipment, gives ELSEWHERE. Example: equipment holding just gym_imperial
 * yields ANYTIME_FITNESS and an Equipment with every flag false and every weight count 0.
 */
fun UserPreferencesResource.toModel(unit: UnitType): UserPreferences = UserPreferences(
    userId = userId,
    goal = goal.toModel(),
    workoutLength = workoutLength,
    workoutDays = workoutDays.map { it.toModel() }
        .toSortedSet(),
    difficulty = difficulty.toModel(),
    experience = experience.toModel(),
    equipment = equipment?.toModel(unit),
    enablePlanGeneration = enablePlanGeneration,
    location = if (equipment?.containsKey("gym_imperial") == true) Location.ANYTIME_FITNESS else Location.ELSEWHERE,
)


/**
 * A flag item is true exactly when its key is present, whatever its list holds; weighted items are
 * counted from their lists, and resistance bands ignore weightUnits.
 */
fun EquipmentResource.toModel(weightUnits: UnitType): Equipment = Equipment(
    benchOrBox = containsKey(EquipmentType.BENCH_OR_BOX.value),
    dumbbells = getDumbbellsModel(get(EquipmentType.DUMBBELLS.value), weightUnits),
    foamRoller = containsKey(EquipmentType.FOAM_ROLLER.value),
    kettlebell = getKettlebellModel(get(EquipmentType.KETTLEBELL.value), weightUnits),
    medicineBall = getMedicineBallModel(get(EquipmentType.MEDICINE_BALL.value), weightUnits),
    resistanceBands = getResistanceBandModel(get(EquipmentType.RESISTANCE_BANDS.value)),
    stabilityBall = containsKey(EquipmentType.STABILITY_BALL.value),
    suspension = containsKey(EquipmentType.SUSPENSION.value),
    yourBodyweight = containsKey(EquipmentType.BODYWEIGHT.value),
)

/**
 * Counts how many service entries match each weight in the fixed Kettlebell.init table; entries
 * matching no table weight are dropped and table weights with no entries get a count of 0.
 */
fun getKettlebellModel(kettlebellItems: List<Float>?, weightUnits: UnitType): Kettlebell {
    // Lookups below use equality, so a value is counted only if its grouping key exactly equals a
    // table weight.
    val items = kettlebellItems?.groupBy {
        if (weightUnits == UnitType.KILOGRAMS) {
            // For kilogram users each pound value is converted and passed through formatNumber so
            // it can match the kilogram table; two entries that format to the same table weight
            // give that weight a count of 2.
            EquipmentSet.formatNumber(UnitConverter.poundsToKilograms(it.toDouble()))
        } else {
            it
        }
    } ?: emptyMap()

    // The second value of each init pair is discarded; the count comes only from the grouped
    // service entries.
    val equipmentSet = Kettlebell.init(weightUnits)
        .map { (weight, _) -> weight to (items[weight]?.size ?: 0) }
        .toSet()
    return Kettlebell(
        weightUnits = weightUnits,
        equipmentSet = EquipmentSet(
            weightUnits = weightUnits, set = equipmentSet
        )
    )
}

/**
 * Bands are matched on raw values with no conversion and always built in POUNDS, which mirrors the
 * write path, where only KILOGRAMS sets are converted.
 */
fun getResistanceBandModel(resistanceBandItems: List<Float>?): ResistanceBands {
    val items = resistanceBandItems?.groupBy { it } ?: emptyMap()
    val equipmentSet = ResistanceBands.bandValues
        .map { (weight, _) -> weight to (items[weight]?.size ?: 0) }
        .toSet()
    return ResistanceBands(
        equipmentSet = EquipmentSet(
            weightUnits = UnitType.POUNDS, set = equipmentSet
        )
    )
}

/**
 * Same grouping and counting as getKettlebellModel, against the MedicineBall.init table.
 */
fun getMedicineBallModel(medicineBallItems: List<Float>?, weightUnits: UnitType): MedicineBall {
    val items = medicineBallItems?.groupBy {
        if (weightUnits == UnitType.KILOGRAMS) {
            EquipmentSet.formatNumber(UnitConverter.poundsToKilograms(it.toDouble()))
        } else {
            it
        }
    } ?: emptyMap()
    val equipmentSet = MedicineBall.init(weightUnits)
        .map { (weight, _) -> weight to (items[weight]?.size ?: 0) }
        .toSet()
    return MedicineBall(
        weightUnits = weightUnits,
        equipmentSet = EquipmentSet(
            weightUnits = weightUnits, set = equipmentSet
        )
    )
}


/**
 * Same grouping and counting as getKettlebellModel, against the Dumbbells.initDumbbells table.
 */
fun getDumbbellsModel(dumbbellItems: List<Float>?, weightUnits: UnitType): Dumbbells {
    val items = dumbbellItems?.groupBy {
        if (weightUnits == UnitType.KILOGRAMS) {
            EquipmentSet.formatNumber(UnitConverter.poundsToKilograms(it.toDouble()))
        } else {
            it
        }
    } ?: emptyMap()
    val equipmentSet = Dumbbells.initDumbbells(weightUnits)
        .map { (weight, _) -> weight to (items[weight]?.size ?: 0) }
        .toSet()
    return Dumbbells(
        weightUnits = weightUnits, equipmentSet = EquipmentSet(
            weightUnits = weightUnits, set = equipmentSet
        )
    )
}
