/*
 * Builds a User from a JSON user object. Plain fields are copied through the base-class getters.
 * The photo URL is formed from the user id with the injected AFA client rather than taken from the
 * JSON. Timezone and gender are set only when the payload gives a usable value, and otherwise the
 * builder keeps its defaults.
 */
package com.quanebex.app.api.serializers;

import android.text.TextUtils;

import com.quanebex.afasdk.AFA;
import com.quanebex.app.api.models.User;
import com.quanebex.app.network.AppJsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public class UserSerializer extends AppJsonSerializer<User> {

    /**
     * Provides the users endpoint used to derive avatar URLs, and is set once by the
     * package-private constructor that SerializerModule calls.
     */
    private AFA afa;

    UserSerializer(AFA afa) {
        this.afa = afa;
    }

    @Override
    public User deserialize(JsonElement rootElement, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        final JsonObject json = rootElement.getAsJsonObject(); // json is User
        final String userName = getString(json, "username");
        final String email = getString(json, "email");
        final User.Type userType = User.Type.buildByValue(getString(json, "userType"));
        // The id is read before the builder is made because the avatar URL below is built from it.
        final int userId = getInt(json, "id");

        // The photo URL comes from the request built for avatar(userId), of which only the URL
        // string is kept.
        final User.Builder builder = new User.Builder()
                .setId(userId)
                .setUserName(userName)
                .setUserType(userType)
                .setStub(getBoolean(json, "isStub"))
                .setFirstName(getString(json, "firstName"))
                .setLastName(getString(json, "lastName"))
                .setMiddleInitial(getString(json, "middleInitial"))
                .setEmail(email)
                .setPhotoUrl(this.afa.getUsers().avatar(userId).request().url().toString())
                .setHeight(getDouble(json, "height"))
                .setBirthDate(getLocalDate(json, "dateOfBirth"));

        final String timezone = getString(json, "timezone");
        // For example, "Europe/Paris" is set, while "UTC", "utc" or an empty value leaves the
        // timezone unset.
        if (!TextUtils.isEmpty(timezone) && !"UTC".equalsIgnoreCase(timezone)) {
            // if there's a non-UTC TZ set, use it
            builder.setTimezone(timezone);
        }

        final JsonElement isMaleEl = json.get("isMale");
        // An absent key and an explicit JSON null both leave the gender unset. Otherwise true maps
        // to MALE and false to FEMALE.
        if (isMaleEl != null && !isMaleEl.isJsonNull()) {
            builder.setGender(isMaleEl.getAsBoolean() ? User.Gender.MALE : User.Gender.FEMALE);
        }

        return builder.build();
    }

    @Override
    public JsonElement serialize(User src, Type typeOfSrc, JsonSerializationContext context) {
        //noinspection ConstantConditions
        return null;
    }
}
