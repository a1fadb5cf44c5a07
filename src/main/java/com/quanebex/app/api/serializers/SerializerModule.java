/*
 * Dagger module that supplies two singleton Gson instances, told apart by the names "API" and
 * "FCM". Each provider builds its own AFA client from the environment's endpoint URL and an HTTP
 * client built from the injected OkHttpClient.Builder. It hands that client to a UserSerializer
 * and registers it alongside the adapters for its payload types. Adapters that parse nested users
 * through the context rely on User being registered on the same Gson.
 */
package com.quanebex.app.api.serializers;

import com.quanebex.afasdk.AFA;
import com.quanebex.afsdk.SDK;
import com.quanebex.app.Environment;
import com.quanebex.app.api.models.CoachAssignment;
import com.quanebex.app.api.models.GoalActivityCardItem;
import com.quanebex.app.api.models.LegacyWorkout;
import com.quanebex.app.api.models.LegacyWorkoutShared;
import com.quanebex.app.api.models.RelationshipNotification;
import com.quanebex.app.api.models.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@dagger.Module
public class SerializerModule {

    @Provides
    @Named("API")
    @Singleton
    Gson createApiGson(final Environment environment, final OkHttpClient.Builder builder) {
        // The AFA client goes only into UserSerializer, which uses it to form avatar URLs, and
        // each Gson gets its own instance.
        final AFA afa = new AFA(new SDK.Config(environment.getAfaApiEndpoint().getUrl(), builder.build()));

        // The API Gson has custom adapters only for users and goal cards, and every other type
        // falls back to Gson's reflective mapping.
        return new GsonBuilder()
            .registerTypeAdapter(User.class, new UserSerializer(afa))
            .registerTypeAdapter(GoalActivityCardItem.class, new GoalActivityCardDataSerializer())
            .create();
    }

    @Provides
    @Named("FCM")
    @Singleton
    Gson createFcmGson(final Environment environment, final OkHttpClient.Builder builder) {
        final AFA afa = new AFA(new SDK.Config(environment.getAfaApiEndpoint().getUrl(), builder.build()));

        // The coach assignment and relationship notification adapters parse their nested users
        // through the context, so they depend on the User adapter registered in this same builder.
        return new GsonBuilder()
            .registerTypeAdapter(User.class, new UserSerializer(afa))
            .registerTypeAdapter(LegacyWorkout.class, new LegacyWorkoutSerializer())
            .registerTypeAdapter(LegacyWorkoutShared.class, new WorkoutSharedSerializer())
            .registerTypeAdapter(CoachAssignment.class, new CoachAssignmentSerializer())
            .registerTypeAdapter(RelationshipNotification.class, new RelationshipNotificationSerializer())
            .create();
    }
}
