package com.quanebex.app.domain

import com.quanebex.afasdk.DifficultyResource
import com.quanebex.afasdk.EquipmentResource
import com.quanebex.afasdk.ExperienceLevelResource
import com.quanebex.afasdk.GoalResource
import com.quanebex.afasdk.UserPreferencesResource
import com.quanebex.afasdk.WorkoutDaysResource
import com.quanebex.app.api.models.UnitType
import com.quanebex.app.utils.UnitConverter

/**
 * Expands each (weight, count) pair into one entry per item, so (w, 3) gives three copies of w and
 * a zero count adds nothing. Kilogram weights are converted so the list is always in pounds. A
 * negative count makes List() throw.
 */
fun EquipmentSet.toResource(): List<Float> = set.flatMap { (weight, count) ->
    when (weightUnits) {
        UnitType.KILOGRAMS -> List(
            count.toInt()
        ) { UnitConverter.kilogramsToPounds(weight.toDouble()).toFloat() }

        else -> List(count.toInt()) { weight }
    }
}

/**
 * A null equipment stays null. Day order is lost in the set, and toModel re-sorts it.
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
 * The when is exhaustive with no else, so a new enum value on either side fails to compile until
 * it is mapped here.
 */
fun Difficulty.toResource(): DifficultyResource = when (this) {
    Difficulty.EASY -> DifficultyResource.EASY
    Difficulty.EASY_INTERMEDIATE -> DifficultyResource.EASY_INTERMEDIATE
    Difficulty.MEDIUM -> DifficultyResource.MEDIUM
    Difficulty.MEDIUM_INTERMEDIATE -> DifficultyResource.MEDIUM_INTERMEDIATE
    Difficulty.HARD -> DifficultyResource.HARD
}

/**
 * Wraps the flattened set under the equipment's key, ready for putAll.
 */
fun Kettlebell.toResource(): HashMap<String, List<Float>> = hashMapOf(
    EquipmentType.KETTLEBELL.value
            to equipmentSet.toResource()
)

fun WorkoutDays.toResource(): WorkoutDaysResource = when (this) {
    WorkoutDays.SUNDAY -> WorkoutDaysResource.SUNDAY
    WorkoutDays.MONDAY -> WorkoutDaysResource.MONDAY
    WorkoutDays.TUESDAY -> WorkoutDaysResource.TUESDAY
    WorkoutDays.WEDNESDAY -> WorkoutDaysResource.WEDNESDAY
    WorkoutDays.THURSDAY -> WorkoutDaysResource.THURSDAY
    WorkoutDays.FRIDAY -> WorkoutDaysResource.FRIDAY
    WorkoutDays.SATURDAY -> WorkoutDaysResource.SATURDAY
}

fun ResistanceBands.toResource(): HashMap<String, List<Float>> = hashMapOf(
    EquipmentType.RESISTANCE_BANDS.value
            to equipmentSet.toResource()
)

fun MedicineBall.toResource(): HashMap<String, List<Float>> = hashMapOf(
    EquipmentType.MEDICINE_BALL.value
            to equipmentSet.toResource()
)

fun Equipment.toResource(location: Location): EquipmentResource =
    when (location) {
        // At this location, the chosen items are dropped and only the "gym_imperial" marker is
        // sent. toModel reads that key back to restore the location.
        Location.ANYTIME_FITNESS -> EquipmentResource(11).apply { put("gym_imperial", emptyList()) }

        else -> EquipmentResource(11).apply {
            if (benchOrBox) put(EquipmentType.BENCH_OR_BOX.value, emptyList())
            if (dumbbells.isAvailable) putAll(dumbbells.toResource())
            if (foamRoller) put(EquipmentType.FOAM_ROLLER.value, emptyList())
            if (kettlebell.isAvailable) putAll(kettlebell.toResource())
            if (medicineBall.isAvailable) putAll(medicineBall.toResource())
            if (resistanceBands.isAvailable) putAll(resistanceBands.toResource())
            if (stabilityBall) put(EquipmentType.STABILITY_BALL.value, emptyList())
            if (suspension) put(EquipmentType.SUSPENSION.value, emptyList())
            if (yourBodyweight) put(EquipmentType.BODYWEIGHT.value, emptyList())
            // Fall back to bodyweight when nothing was selected
            if (isEmpty()) put(EquipmentType.BODYWEIGHT.value, emptyList())
        }
    }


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

fun ExperienceLevel.toResource(): ExperienceLevelResource = when (this) {
    ExperienceLevel.NONE -> ExperienceLevelResource.NONE
    ExperienceLevel.BEGINNER -> ExperienceLevelResource.BEGINNER
    ExperienceLevel.INTERMEDIATE -> ExperienceLevelResource.INTERMEDIATE
}

fun GoalResource.toModel(): Goal = when (this) {
    GoalResource.WEIGHT_LOSS -> Goal.WEIGHT_LOSS
    GoalResource.HEART_HEALTH -> Goal.HEART_HEALTH
    GoalResource.MUSCLE_MASS -> Goal.MUSCLE_MASS
    GoalResource.STRENGTH -> Goal.STRENGTH
    GoalResource.PERFORMANCE -> Goal.PERFORMANCE
    GoalResource.GENERAL_HEALTH -> Goal.GENERAL_HEALTH
}

fun DifficultyResource.toModel(): Difficulty = when (this) {
    DifficultyResource.EASY -> Difficulty.EASY
    DifficultyResource.EASY_INTERMEDIATE -> Difficulty.EASY_INTERMEDIATE
    DifficultyResource.MEDIUM -> Difficulty.MEDIUM
    DifficultyResource.MEDIUM_INTERMEDIATE -> Difficulty.MEDIUM_INTERMEDIATE
    DifficultyResource.HARD -> Difficulty.HARD
}

fun ExperienceLevelResource.toModel(): ExperienceLevel = when (this) {
    ExperienceLevelResource.NONE -> ExperienceLevel.NONE
    ExperienceLevelResource.BEGINNER -> ExperienceLevel.BEGINNER
    ExperienceLevelResource.INTERMEDIATE -> ExperienceLevel.INTERMEDIATE
}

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
 * The location is inferred only from the "gym_imperial" key. A null equipment, or one without the
 * key, gives ELSEWHERE.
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
 * Flags come from key presence alone, so the lists under the flag keys are ignored. Weighted items
 * read pound lists and regroup them into weightUnits.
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
 * The pound values are converted back and passed through formatNumber so the keys can equal the
 * weights from Kettlebell.init. A value that does not match any catalogue weight exactly is
 * dropped. The number of duplicates becomes the count.
 */
fun getKettlebellModel(kettlebellItems: List<Float>?, weightUnits: UnitType): Kettlebell {
    val items = kettlebellItems?.groupBy {
        if (weightUnits == UnitType.KILOGRAMS) {
            EquipmentSet.formatNumber(UnitConverter.poundsToKilograms(it.toDouble()))
        } else {
            it
        }
    } ?: emptyMap()

    // Every catalogue weight is kept, with 0 when absent, so the set always holds the full
    // catalogue, even for null input.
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
 * Band values are never unit-converted: they are matched and stored as pounds whatever the user's
 * unit.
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
 * Same regrouping as for kettlebells: the converted and formatted keys must equal a
 * MedicineBall.init weight to be counted.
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
 * Same regrouping as for kettlebells, against Dumbbells.initDumbbells. For example, three equal
 * pound entries that match a catalogue weight give a count of 3.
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
