/*
 * Maps one legacy_workouts row to a LegacyWorkout builder. The type column is parsed back into a
 * LegacyWorkout.Type by name. The full type name, source and image URL are strings, steps and
 * active time are ints, distance and energy are doubles, and the completion time is a date-time.
 */
package com.quanebex.app.provider;

import com.quanebex.app.api.models.LegacyWorkout;
import com.quanebex.app.sql.AliasCursor;

public class LegacyWorkouts extends AnytimeContract<LegacyWorkout> {

  LegacyWorkouts() {
    super("legacy_workouts", Field.values());
  }

  /**
   * Reads only the current row. A type string that LegacyWorkout.Type.fromName cannot match is
   * handled by that method, not here.
   */
  @Override protected LegacyWorkout.Builder createBuilder(AliasCursor cursor) {
    return new LegacyWorkout.Builder()
        .setType(LegacyWorkout.Type.fromName(cursor.getString(Field.TYPE.column())))
        .setTypeFullName(cursor.getString(Field.TYPE_FULL_NAME.column()))
        .setSteps(cursor.getInt(Field.STEPS.column()))
        .setDistance(cursor.getDouble(Field.DISTANCE.column()))
        .setEnergyBurned(cursor.getDouble(Field.ENERGY_BURNED.column()))
        .setActiveTime(cursor.getInt(Field.ACTIVE_TIME.column()))
        .setCompetedAt(cursor.getDateTime(Field.COMPETED_AT.column()))
        .setSource(cursor.getString(Field.SOURCE.column()))
        .setImageUrl(cursor.getString(Field.IMAGE_URL.column()));
  }

  public enum Field implements Column {
    _ID("_id"),
    CHAT_MESSAGE_ID("chat_message_id"),
    ACTIVITY_CARD_ID("activity_card_id"),
    TYPE("type"),
    TYPE_FULL_NAME("type_full_name"),
    STEPS("steps"),
    DISTANCE("distance"),
    ENERGY_BURNED("energy_burned"),
    ACTIVE_TIME("active_time"),
    COMPETED_AT("completed_at"),
    SOURCE("source"),
    IMAGE_URL("image_url");

    String column;

    Field(String column) {
      this.column = column;
    }

    @Override public String column() {
      return column;
    }
  }
}
