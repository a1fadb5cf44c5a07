/*
 * Assembles the Dagger graph for GoalsAndStatsFragment. The builder needs both a
 * GoalsAndStatsModule and a UserComponent. build wires six pass-through providers over the
 * UserComponent's getters and feeds them to a memoized presenter factory. inject writes two fields
 * into the fragment: the cached presenter and an ExternalUtils read fresh from the UserComponent.
 * The presenter is made once per built component, on the first inject, while ExternalUtils is
 * fetched on every inject.
 */
package com.quanebex.app.ui.goalsandstats;

import android.content.SharedPreferences;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.FitbitRepo;
import com.quanebex.app.domain.MeasurementGoalRepo;
import com.quanebex.app.domain.UserRepo;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.utils.ExternalUtils;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerGoalsAndStatsComponent {
    private DaggerGoalsAndStatsComponent() {
    }

    /**
     * Returns a new builder each time, and builders hold no shared state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the two inputs for build, and both setters return the builder, so the calls can be
     * chained in any order.
     */
    public static final class Builder {
        private GoalsAndStatsModule module;

        private UserComponent userComponent;

        private Builder() {
        }

        /**
         * A null module throws NullPointerException at once, and a second call overwrites the
         * first.
         */
        public Builder goalsAndStatsModule(GoalsAndStatsModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Follows the same null rule, and the last component passed before build is the one used.
         */
        public Builder userComponent(UserComponent userComponent) {
            this.userComponent = Preconditions.checkNotNull(userComponent);
            return this;
        }

        public GoalsAndStatsComponent build() {
            // No default module is made here, unlike the feedback builder. build throws
            // IllegalStateException unless both goalsAndStatsModule and userComponent were called.
            Preconditions.checkBuilderRequirement(module, GoalsAndStatsModule.class);
            Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
            return new GoalsAndStatsComponentImpl(module, userComponent);
        }
    }

    /**
     * Keeps userComponent as a field, not only inside the providers, because injection reads
     * ExternalUtils from it directly.
     */
    private static final class GoalsAndStatsComponentImpl implements GoalsAndStatsComponent {
        private final GoalsAndStatsComponentImpl self;
        private final UserComponent userComponent;

        private Provider<UserSession> userSessionProvider;

        private Provider<FitbitRepo> fitbitRepoProvider;

        private Provider<SharedPreferences> sharedPreferencesProvider;

        private Provider<MeasurementGoalRepo> measurementGoalRepoProvider;

        private Provider<UserRepo> userRepoProvider;

        private Provider<ExternalUtils> externalUtilsProvider;

        private Provider<GoalsAndStatsPresenter> goalsAndStatsPresenterProvider;

        private GoalsAndStatsComponentImpl(GoalsAndStatsModule module,
                UserComponent userComponent) {
            this.self = this;
            this.userComponent = userComponent;
            // initialize runs after userComponent is assigned, but it receives the component as a
            // parameter and does not read the field.
            initialize(module, userComponent);
        }

        /**
         * Each provider only stores userComponent, so nothing is fetched here, and the
         * UserComponent getters run later, when the presenter is first requested.
         */
        private void initialize(final GoalsAndStatsModule module,
                final UserComponent userComponent) {
            this.userSessionProvider = new UserSessionProvider(userComponent);
            this.fitbitRepoProvider = new FitbitRepoProvider(userComponent);
            this.sharedPreferencesProvider = new SharedPreferencesProvider(userComponent);
            this.measurementGoalRepoProvider =
                    new MeasurementGoalRepoProvider(userComponent);
            this.userRepoProvider = new UserRepoProvider(userComponent);
            this.externalUtilsProvider = new ExternalUtilsProvider(userComponent);
            // The arguments must follow the order of the factory's create method: the module, the
            // session provider, then the other five providers. DoubleCheck makes every later get()
            // return the first presenter built.
            this.goalsAndStatsPresenterProvider = DoubleCheck.provider(GoalsAndStatsModule_ProvideGoalsAndStatsPresenterFactory
                    .create(module, userSessionProvider, fitbitRepoProvider,
                            sharedPreferencesProvider, measurementGoalRepoProvider, userRepoProvider,
                            externalUtilsProvider));
        }

        @Override
        public void inject(GoalsAndStatsFragment fragment) {
            injectGoalsAndStatsFragment(fragment);
        }

        /**
         * Returns the instance for chaining, though inject ignores the result.
         */
        @CanIgnoreReturnValue
        private GoalsAndStatsFragment injectGoalsAndStatsFragment(GoalsAndStatsFragment instance) {
            // The presenter is injected first, and on the first inject this call also runs all six
            // user getters to build it.
            GoalsAndStatsFragment_MembersInjector
                    .injectPresenter(instance, goalsAndStatsPresenterProvider.get());
            // ExternalUtils comes straight from the UserComponent rather than from
            // externalUtilsProvider and is fetched anew on each inject, and a null result throws
            // NullPointerException.
            GoalsAndStatsFragment_MembersInjector
                    .injectExternalUtils(instance, Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils()));
            return instance;
        }

        /**
         * Every nested provider has the same shape: it keeps the UserComponent and calls one
         * getter per get(), turning a null result into a NullPointerException, so it caches
         * nothing itself.
         */
        private static final class UserSessionProvider implements Provider<UserSession> {
            private final UserComponent userComponent;

            UserSessionProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public UserSession get() {
                return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
            }
        }

        private static final class FitbitRepoProvider implements Provider<FitbitRepo> {
            private final UserComponent userComponent;

            FitbitRepoProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public FitbitRepo get() {
                return Preconditions.checkNotNullFromComponent(userComponent.getFitbitRepo());
            }
        }

        /**
         * Passes through getSharedPreferences() on each get(), so the instance is whatever the
         * UserComponent returns at that moment.
         */
        private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
            private final UserComponent userComponent;

            SharedPreferencesProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(userComponent.getSharedPreferences());
            }
        }

        private static final class MeasurementGoalRepoProvider implements Provider<MeasurementGoalRepo> {
            private final UserComponent userComponent;

            MeasurementGoalRepoProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public MeasurementGoalRepo get() {
                return Preconditions.checkNotNullFromComponent(userComponent.getMeasurementGoalRepo());
            }
        }

        private static final class UserRepoProvider implements Provider<UserRepo> {
            private final UserComponent userComponent;

            UserRepoProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public UserRepo get() {
                return Preconditions.checkNotNullFromComponent(userComponent.getUserRepo());
            }
        }

        /**
         * Used only by the presenter factory, because the fragment's own ExternalUtils field
         * bypasses this provider.
         */
        private static final class ExternalUtilsProvider implements Provider<ExternalUtils> {
            private final UserComponent userComponent;

            ExternalUtilsProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ExternalUtils get() {
                return Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils());
            }
        }
    }
}
