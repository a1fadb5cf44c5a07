/*
 * Builds a CoachAssignment from a JSON object that holds an "actor" user and a "recipient" user.
 * Each nested user goes back through the Gson context, so whatever User adapter that Gson has
 * registered parses it. The actor becomes the coach and the recipient becomes the trainee.
 */
package com.quanebex.app.api.serializers;

import com.quanebex.app.api.models.CoachAssignment;
import com.quanebex.app.api.models.User;
import com.quanebex.app.domain.Coach;
import com.quanebex.app.network.AppJsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CoachAssignmentSerializer extends AppJsonSerializer<CoachAssignment> {

    @Override
    public CoachAssignment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject(); // json is the coach assignment
        final CoachAssignment.Builder builder = new CoachAssignment.Builder();

        // The isJsonObject check skips a missing key, a JSON null or a primitive, so the coach
        // stays unset instead of getAsJsonObject throwing.
        if (jsonObject.has("actor") && jsonObject.get("actor").isJsonObject()) {
            final User coachUser = context.deserialize(jsonObject.getAsJsonObject("actor"), new TypeToken<User>() {}.getType());
            // This payload supplies only the user part of the coach, so the other two constructor
            // arguments are left null.
            final Coach coach = new Coach(coachUser, null, null);
            builder.setCoach(coach);
        }

        // The recipient gets the same guard as the actor; without a usable object the trainee
        // stays unset.
        if (jsonObject.has("recipient") && jsonObject.get("recipient").isJsonObject()) {
            final User trainee = context.deserialize(jsonObject.getAsJsonObject("recipient"), new TypeToken<User>() {}.getType());
            builder.setTrainee(trainee);
        }

        return builder.build();
    }

    @Override
    public JsonElement serialize(CoachAssignment src, Type typeOfSrc, JsonSerializationContext context) {
        //noinspection ConstantConditions
        return null;
    }
}
