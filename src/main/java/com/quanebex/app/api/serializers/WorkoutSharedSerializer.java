/*
 * Reads a shared-workout JSON object into a LegacyWorkoutShared. Unlike the other payloads its
 * keys are capitalized, so each is named explicitly. The estimated duration is read as whole
 * minutes and "Timestamp" as a date-time.
 */
package com.quanebex.app.api.serializers;

import com.quanebex.app.api.models.LegacyWorkoutShared;
import com.quanebex.app.network.AppJsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public class WorkoutSharedSerializer extends AppJsonSerializer<LegacyWorkoutShared> {

    @Override
    public LegacyWorkoutShared deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {

        final JsonObject jsonObject = json.getAsJsonObject(); // json is a shared workout
        // "ExternalWorkoutId" becomes the external id and "WorkoutName" the name, and the result
        // is built directly without any nested parsing through the context.
        return new LegacyWorkoutShared.Builder()
            .setExternalId(getString(jsonObject, "ExternalWorkoutId"))
            .setName(getString(jsonObject, "WorkoutName"))
            .setImageUrl(getString(jsonObject, "WorkoutImageUrl"))
            .setSubject(getString(jsonObject, "Subject"))
            .setDurationInMinutes(getInt(jsonObject, "EstimatedDurationInMinutes"))
            .setTimestamp(getDateTime(jsonObject, "Timestamp"))
            .build();
    }

    @Override
    public JsonElement serialize(LegacyWorkoutShared src, Type typeOfSrc, JsonSerializationContext context) {
        //noinspection ConstantConditions
        return null;
    }
}
