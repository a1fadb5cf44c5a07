/*
 * Converts OAuth integration records to and from JSON. deserialize reads the user, token and date
 * fields through the base-class getters and turns the boolean "isDegraded" into a status string.
 * serialize writes the same keys back from the model's fields, formats the two dates with
 * toDateTimeString and derives "isDegraded" from isEnabled().
 */
package com.quanebex.app.api.serializers;

import com.quanebex.app.api.models.OAuthIntegration;
import com.quanebex.app.network.AppJsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public class OAuthIntegrationSerializer extends AppJsonSerializer<OAuthIntegration> {

    @Override
    public OAuthIntegration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {

        final OAuthIntegration.Builder builder = new OAuthIntegration.Builder();
        final JsonObject jsonObject = json.getAsJsonObject();
        // The builder is filled in one chain and built only after every key has been read, so a
        // failing getter leaves no partly built result.
        builder.withAuthUserId(getString(jsonObject, "authUserId"))
            .withExternalUserId(getString(jsonObject, "externalUserId"))
            .withExternalProviderName(getString(jsonObject, "externalProviderName"))
            .withAccessToken(getString(jsonObject, "accessToken"))
            .withRefreshToken(getString(jsonObject, "refreshToken"))
            .withExpiresInSeconds(getLong(jsonObject, "expiresInSeconds"))
            .withTokenType(getString(jsonObject, "tokenType"))
            .withDateIssued(getDateTime(jsonObject, "dateIssued"))
            .withExpirationDate(getDateTime(jsonObject, "expirationDate"))
            .withStatus(getBoolean(jsonObject, "isDegraded") ? "Failed" : "Enabled")
            .withSsoStatus(getString(jsonObject, "ssoStatus"));

        return builder.build();
    }

    @Override
    public JsonElement serialize(OAuthIntegration src, Type typeOfSrc, JsonSerializationContext context) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("authUserId", src.authUserId);
        jsonObject.addProperty("externalUserId", src.externalUserId);
        jsonObject.addProperty("externalProviderName", src.externalProviderName);
        jsonObject.addProperty("accessToken", src.accessToken);
        jsonObject.addProperty("refreshToken", src.refreshToken);
        jsonObject.addProperty("expiresInSeconds", src.expiresInSeconds);
        jsonObject.addProperty("tokenType", src.tokenType);
        // Dates are formatted into strings with the base-class helper rather than handed to Gson
        // as objects.
        jsonObject.addProperty("dateIssued", toDateTimeString(src.dateIssued));
        jsonObject.addProperty("expirationDate", toDateTimeString(src.expirationDate));
        // isDegraded is written as the negation of isEnabled(), which mirrors deserialize, where a
        // true flag yields the "Failed" status.
        jsonObject.addProperty("isDegraded", !src.isEnabled());
        jsonObject.addProperty("ssoStatus", src.ssoStatus);

        return jsonObject;
    }
}
