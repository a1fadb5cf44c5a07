/*
 * Reads a flat workout JSON object field by field into a LegacyWorkout through its builder.
 * Nothing is nested, so the context is never used. The "type" text is mapped to an enum by name,
 * while "typeFullName" keeps the raw text.
 */
package com.quanebex.app.api.serializers;

import com.quanebex.app.api.models.LegacyWorkout;
import com.quanebex.app.network.AppJsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public class LegacyWorkoutSerializer extends AppJsonSerializer<LegacyWorkout> {

    @Override
    public LegacyWorkout deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject(); // json is a workout
        // Key names differ from setter names in places, since "workoutCompleted" feeds
        // setCompetedAt. Steps and activeTime are read as integers, and distance and energyBurned
        // as doubles.
        return new LegacyWorkout.Builder()
            .setType(LegacyWorkout.Type.fromName(getString(jsonObject, "type")))
            .setTypeFullName(getString(jsonObject, "typeFullName"))
            .setSteps(getInt(jsonObject, "steps"))
            .setDistance(getDouble(jsonObject, "distance"))
            .setEnergyBurned(getDouble(jsonObject, "energyBurned"))
            .setActiveTime(getInt(jsonObject, "activeTime"))
            .setCompetedAt(getDateTime(jsonObject, "workoutCompleted"))
            .setSource(getString(jsonObject, "source"))
            .build();
    }

    @Override
    public JsonElement serialize(LegacyWorkout src, Type typeOfSrc, JsonSerializationContext context) {
        //noinspection ConstantConditions
        return null;
    }
}
