/*
 * Turns one goal-card JSON object into a GoalActivityCardItem. The numeric "typeId" picks the card
 * type first, and the fields every card shares are set next. A switch then adds the numeric goal
 * fields that only automated and measurement goals carry.
 */
package com.quanebex.app.api.serializers;

import com.quanebex.app.api.models.GoalActivityCardItem;
import com.quanebex.app.network.AppJsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public class GoalActivityCardDataSerializer extends AppJsonSerializer<GoalActivityCardItem> {

    @Override
    public GoalActivityCardItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        final JsonObject jsonObj = json.getAsJsonObject();
        // The card type decides which fields are read later, so it is resolved before the builder
        // is made.
        final GoalActivityCardItem.GoalCardType cardType = GoalActivityCardItem.GoalCardType.get(getInt(jsonObj, "typeId"));
        // Returning null makes Gson yield null for this element instead of a card with no type, so
        // a list parsed with this adapter can contain null entries.
        if (cardType == null) { return null; } // unable to determine card type
        final GoalActivityCardItem.Builder builder = new GoalActivityCardItem.Builder()
            .setGoalCardType(cardType)
            .setGoalId(getInt(jsonObj, "goalId"))
            .setStatusType(GoalActivityCardItem.StatusType.get(getInt(jsonObj, "statusId")))
            .setGoalName(getString(jsonObj, "name"))
            .setGoalDate(getLocalDate(jsonObj, "date"))
            .setCurrentPercentValue(getDouble(jsonObj, "currentPercentValue"));

        // Card types other than the two cases below keep only the shared fields. An automated goal
        // adds its goal type and target value.
        switch (cardType) {
            case AUTOMATED_GOAL:
                builder.setGoalTypeId(getInt(jsonObj, "goalTypeId"))
                    .setGoalValue(getDouble(jsonObj, "goalValue"));
                break;
            case MEASUREMENT_GOAL:
                // A measurement goal also reads a start and a current reading, for example
                // startingValue 80, value 76 and goalValue 70, next to the target.
                builder.setGoalTypeId(getInt(jsonObj, "goalTypeId"))
                    .setStartingValue(getDouble(jsonObj, "startingValue"))
                    .setCurrentValue(getDouble(jsonObj, "value"))
                    .setGoalValue(getDouble(jsonObj, "goalValue"));
                break;
        }

        return builder.build();
    }

    @Override
    public JsonElement serialize(GoalActivityCardItem src, Type typeOfSrc, JsonSerializationContext context) {
        //noinspection ConstantConditions
        return null;
    }
}
