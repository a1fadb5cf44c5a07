/*
 * Helpers that turn AI workout domain objects into display data: equipment name lists, flattened
 * exercise items for a list, and one-line text summaries of a content entry's reps, resistance,
 * distance and time. describeContent is the main entry point for summaries. It relies on the
 * private formatting helpers, which pick conversions and unit labels from the UnitFormatter's
 * settings, and on the bandLevelLabels map for band resistance. toExerciseItems and equipmentNames
 * work separately on workouts and tags.
 */
package com.quanebex.app.ui.aiworkouts

import android.content.Context
import android.content.res.Resources
import com.quanebex.app.R
import com.quanebex.app.api.models.UnitType
import com.quanebex.app.domain.AiContent
import com.quanebex.app.domain.AiSegmentType
import com.quanebex.app.domain.AiTag
import com.quanebex.app.domain.AiTagCategory
import com.quanebex.app.domain.AiTrainingWorkout
import com.quanebex.app.domain.ResistanceUnits
import com.quanebex.app.ui.aiworkouts.preview.view.AiExerciseItem
import com.quanebex.app.utils.UnitConverter
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.roundToHalf

/**
 * Keeps only EQUIPMENT tags and drops repeats by id. The default wordsLimit of -1 means no limit,
 * while a positive value truncates with the standard "..." marker, so a limit of 2 over three
 * names gives "A, B, ...".
 */
fun List<AiTag>.equipmentNames(wordsLimit: Int = -1): String {
  return this.filter { it.category == AiTagCategory.EQUIPMENT }
    .distinctBy { it.id }
    .joinToString(
      separator = ", ",
      limit = wordsLimit,
      transform = { it.name.toString() }
    )
}

/**
 * A null workout or null segments give an empty list. Otherwise each segment yields a header item
 * followed by one item per content slot. For two iterations of [a, b], the output is header (0),
 * [a1, a2] (1), [b1, b2] (2).
 */
fun AiTrainingWorkout?.toExerciseItems(): List<AiExerciseItem> {
  if (this == null) {
    return emptyList()
  }
  // One running position over all segment headers and their grouped sets
  var position = 0
  return segments?.map { segment ->
    val segmentItem = AiExerciseItem(segment = segment, position = position++)
    // Contents are grouped by their index within each iteration, so each slot collects that
    // exercise from every iteration; groupBy keeps first-seen index order.
    val itemsForSegment = segment.iterations?.flatMap { iteration ->
      iteration.content.mapIndexed { index, content ->
        AiExerciseSetHelper(index = index, content = content)
      }
    }
      ?.groupBy { helper -> helper.index }
      ?.values?.map { slotHelpers ->
        AiExerciseItem(
          exerciseSets = slotHelpers.map { it.content },
          segment = segment,
          position = position++
        )
      }

    // The header always comes first, so positions stay in display order even when a segment has no
    // iterations.
    listOf(segmentItem) + (itemsForSegment ?: emptyList())
  }?.flatMap { it } ?: emptyList()
}

/**
 * Gathers the tags of every active exercise across all segments and iterations, then reduces them
 * to distinct equipment names; returns null only when segments is null.
 */
fun AiTrainingWorkout.joinedExerciseTags(): String? {
  return segments?.map { segment ->
    segment.iterations?.flatMap { iteration ->
      iteration.content.map { content ->
        content.exerciseOptions.activeExercise.tags
      }
    }?.flatMap { tags ->
      tags
    } ?: emptyList()
  }?.flatMap { tags ->
    tags
  }?.equipmentNames()
}

/**
 * Keys are exact Doubles, so a level such as 2.5 finds no label; each access builds a new map.
 */
val bandLevelLabels: Map<Double, Int>
  get() = mapOf(
    1.0 to R.string.band_level_1,
    2.0 to R.string.band_level_2,
    3.0 to R.string.band_level_3,
    4.0 to R.string.band_level_4,
    5.0 to R.string.band_level_5,
    6.0 to R.string.band_level_6
  )

/**
 * The performed distance wins over the target. Kilometre users get the value passed through
 * distanceToKilometers, while other units format the stored value as is.
 */
private fun UnitFormatter.formatDistance(
  distancePerformed: Double?,
  distanceTarget: Double?
): String {
  return when (this@formatDistance.units.distanceUnits) {
    UnitType.KILOMETERS -> distancePerformed
      ?.let { { this@formatDistance.formatDecimal(this@formatDistance.distanceToKilometers(it), true) } }?.invoke()
      ?: distanceTarget?.let {
      this@formatDistance.formatDecimal(
        this@formatDistance.distanceToKilometers(
          it
        ), true
      )
    }

    else -> distancePerformed?.let { this@formatDistance.formatDecimal(it, true) } ?: distanceTarget?.let {
      this@formatDistance.formatDecimal(
        it,
        true
      )
    }
  }.toString()
}

private fun UnitFormatter.distanceUnitAbbrev(resources: Resources): String {
  return when(this.units.distanceUnits) {
    UnitType.KILOMETERS -> resources.getString(R.string.units_kilometers_abbrev)
    else -> resources.getString(R.string.units_miles)
  }
}

/**
 * The performed value wins over the target. The stored value is treated as pounds: it is converted
 * for kilogram users and then rounded to the nearest half.
 */
private fun UnitFormatter.formatResistance(
  resistancePerformed: Double?,
  resistanceTarget: Double?
): String {
  return when (this@formatResistance.units.weightUnits) {
    UnitType.KILOGRAMS -> (resistancePerformed ?: resistanceTarget)
      ?.let { UnitConverter.poundsToKilograms(it) }
      ?.roundToHalf()

    else -> (resistancePerformed ?: resistanceTarget)?.roundToHalf()
  }.toString()
}

fun UnitFormatter.resistanceUnitAbbrev(resources: Resources): String {
  return when (this@resistanceUnitAbbrev.units.weightUnits) {
    UnitType.KILOGRAMS -> resources.getString(R.string.units_kilograms_abbrev)
    else -> resources.getString(R.string.units_pounds_abbrev)
  }
}

val segmentTypeLabels: Map<AiSegmentType, Int>
  get() = mapOf(
    AiSegmentType.WARM_UP to R.string.ai_segment_warm_up,
    AiSegmentType.COOL_DOWN to R.string.ai_segment_cool_down,
    AiSegmentType.CIRCUIT to R.string.ai_segment_circuit,
    AiSegmentType.SUPERSET to R.string.ai_segment_superset,
    AiSegmentType.STRENGTH to R.string.ai_segment_strength,
    AiSegmentType.CARDIO to R.string.ai_segment_cardio,
    AiSegmentType.INTERVALS to R.string.ai_segment_intervals,
    AiSegmentType.ICEBREAKER to R.string.ai_segment_icebreaker,
    AiSegmentType.PARTING_THOUGHTS to R.string.ai_segment_parting_thoughts,
    AiSegmentType.FINISHER to R.string.ai_segment_finisher,
    AiSegmentType.RECOVERY to R.string.ai_segment_recovery,
    AiSegmentType.TEAM_BUILDING to R.string.ai_segment_team_building,
    AiSegmentType.SET to R.string.ai_segment_set
  )

/**
 * Matches the side case-insensitively against the localized left and right strings and returns the
 * localized word in parentheses; any other value gives an empty string.
 */
fun AiContent.sideLabel(context: Context): String {
  val side = side ?: return ""
  return when {
    context.getString(R.string.side_left).equals(side,true) -> "(${context.getString(R.string.side_left)})"
    context.getString(R.string.side_right).equals(side,true) -> "(${context.getString(R.string.side_right)})"
    else -> ""
  }
}

/**
 * Builds up to five labels in a fixed order (reps, weight, band, distance, time) and joins them
 * with commas. Each label prefers the performed value over the target. For example, 10 target reps
 * and a 20 lb target weight give the reps label, then the weight label.
 */
fun AiContent.describeContent(resources: Resources, unitsFormatter: UnitFormatter): String {
  val labelsToLocate = mutableListOf<String>()
  if (this.repsTarget != null || this.repsPerformed != null)
    labelsToLocate.add(
      "${this.repsPerformed?.toString()
        ?: this.repsTarget.toString()} ${resources.getQuantityString(R.plurals.plural_reps, this.repsPerformed ?: this.repsTarget ?: 0)}"
    )
  if ((this.resistanceTarget != null || this.resistancePerformed != null) && this.resistanceUnits == ResistanceUnits.WEIGHT)
    labelsToLocate.add(
      "${unitsFormatter.formatResistance(
        this.resistancePerformed, this.resistanceTarget
      )} ${unitsFormatter.resistanceUnitAbbrev(resources)}"
    )

  // A band level with no entry in bandLevelLabels falls back to band_level_0.
  if ((this.resistanceTarget != null || this.resistancePerformed != null) && this.resistanceUnits == ResistanceUnits.BAND)
    labelsToLocate.add(
      resources.getString(
        (
                this.resistancePerformed?.let { bandLevelLabels[it] }
                  ?: this.resistanceTarget?.let { bandLevelLabels[it] }
                  ?: R.string.band_level_0
                )
      )
    )

  if (distanceTarget != null || distancePerformed != null)
    labelsToLocate.add(
      "${unitsFormatter.formatDistance(distancePerformed, distanceTarget)} ${unitsFormatter.distanceUnitAbbrev(resources)}"
    )

  // Time is shown as the raw value followed by the seconds label, without any conversion.
  if (timeTarget.value != null || timePerformed.value != null)
    labelsToLocate.add(
      "${timePerformed.value?.toString() ?: timeTarget.value.toString()} ${
        resources.getString(
          R.string.len_s
        )
      }"
    )
  return labelsToLocate.joinToString(separator = ", ")
}

/**
 * Compares against R.string.left, case-insensitively; a null side counts as not left.
 */
fun AiContent.isLeftSide(context: Context):Boolean {
  val side = side ?: return false
  return context.getString(R.string.left).equals(side, true)
}

/**
 * The when is exhaustive, so adding a ResistanceUnits constant requires a new branch here.
 */
fun ResistanceUnits.resistanceUnitLabelRes(): Int {
  return when (this) {
    ResistanceUnits.WEIGHT -> R.string.len_lb
    ResistanceUnits.BAND -> R.string.len_band
  }
}
