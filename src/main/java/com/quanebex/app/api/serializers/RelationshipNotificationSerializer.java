/*
 * Builds a RelationshipNotification from a JSON object that holds an "actor" user and a
 * "recipient" user. Both nested objects go back through the Gson context, so the User adapter
 * registered on the same Gson parses them. For this reason the Gson that handles this type also
 * registers UserSerializer.
 */
package com.quanebex.app.api.serializers;

import com.quanebex.app.api.models.RelationshipNotification;
import com.quanebex.app.api.models.User;
import com.quanebex.app.network.AppJsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class RelationshipNotificationSerializer extends AppJsonSerializer<RelationshipNotification> {
	@Override
	public RelationshipNotification deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
		throws JsonParseException {
		JsonObject jsonObject = json.getAsJsonObject(); // json is the RelationshipNotification
		final RelationshipNotification.Builder builder = new RelationshipNotification.Builder();

		// A key that is absent, JSON null or not an object is skipped, so the notification is
		// built with that user unset instead of failing.
		if (jsonObject.has("actor") && jsonObject.get("actor").isJsonObject()) {
			final User actor = context.deserialize(jsonObject.getAsJsonObject("actor"), new TypeToken<User>() {}.getType());
			builder.setActor(actor);
		}

		// The recipient gets the same guard as the actor.
		if (jsonObject.has("recipient") && jsonObject.get("recipient").isJsonObject()) {
			final User recipient = context.deserialize(jsonObject.getAsJsonObject("recipient"), new TypeToken<User>() {}.getType());
			builder.setRecipient(recipient);
		}

		return builder.build();
	}

	@Override
	public JsonElement serialize(RelationshipNotification src, Type typeOfSrc, JsonSerializationContext context) {
		//noinspection ConstantConditions
		return null;
	}
}
