/*
 * Assembles the Dagger graph for ManageMeasurementGoalFragment. The builder requires a
 * ManageMeasurementGoalModule and a UserComponent. build wires five pass-through providers over
 * the UserComponent and passes them to a memoized presenter factory. inject first sets the
 * fragment's UserSession, read fresh from the UserComponent, and then the presenter, which is
 * built once per component on first use and reused by every later inject.
 */
package com.quanebex.app.ui.goalsandstats;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.MeasurementGoalRepo;
import com.quanebex.app.domain.MeasurementsRepo;
import com.quanebex.app.domain.UserRepo;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.utils.ExternalUtils;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerManageMeasurementGoalComponent {
    private DaggerManageMeasurementGoalComponent() {
    }

    /**
     * Returns a new builder on each call, and builders share nothing.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the module and the UserComponent, and the setters return the builder, so they chain
     * in any order.
     */
    public static final class Builder {
        private ManageMeasurementGoalModule module;

        private UserComponent userComponent;

        private Builder() {
        }

        /**
         * A null throws NullPointerException right away, and repeated calls keep the last module.
         */
        public Builder manageMeasurementGoalModule(ManageMeasurementGoalModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Follows the same rule as the module setter.
         */
        public Builder userComponent(UserComponent userComponent) {
            this.userComponent = Preconditions.checkNotNull(userComponent);
            return this;
        }

        public ManageMeasurementGoalComponent build() {
            // Both calls to manageMeasurementGoalModule and userComponent are required. build
            // throws IllegalStateException for whichever is missing, since no default module is
            // made.
            Preconditions.checkBuilderRequirement(module, ManageMeasurementGoalModule.class);
            Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
            return new ManageMeasurementGoalComponentImpl(module, userComponent);
        }
    }

    /**
     * Holds userComponent as a field because the injector reads UserSession from it without going
     * through userSessionProvider.
     */
    private static final class ManageMeasurementGoalComponentImpl implements ManageMeasurementGoalComponent {
        private final ManageMeasurementGoalComponentImpl self;
        private final UserComponent userComponent;

        private Provider<UserSession> userSessionProvider;

        private Provider<ExternalUtils> externalUtilsProvider;

        private Provider<MeasurementsRepo> measurementsRepoProvider;

        private Provider<MeasurementGoalRepo> measurementGoalRepoProvider;

        private Provider<UserRepo> userRepoProvider;

        private Provider<ManageMeasurementGoalPresenter> presenterProvider;

        /**
         * userComponent is stored before initialize, which takes it as a parameter and does not
         * read the field.
         */
        private ManageMeasurementGoalComponentImpl(ManageMeasurementGoalModule module,
                UserComponent userComponent) {
            this.self = this;
            this.userComponent = userComponent;
            initialize(module, userComponent);
        }

        /**
         * Creates wrappers only, so the UserComponent getters run later, during presenter creation
         * or on each provider get().
         */
        private void initialize(final ManageMeasurementGoalModule module,
                final UserComponent userComponent) {
            this.userSessionProvider = new UserSessionProvider(userComponent);
            this.externalUtilsProvider = new ExternalUtilsProvider(userComponent);
            this.measurementsRepoProvider = new MeasurementsRepoProvider(userComponent);
            this.measurementGoalRepoProvider =
                    new MeasurementGoalRepoProvider(userComponent);
            this.userRepoProvider = new UserRepoProvider(userComponent);
            // The factory inputs follow a fixed order: module, session, utils, measurements,
            // measurement goals, then user repo. DoubleCheck builds the presenter on the first
            // get() and returns that same instance afterwards.
            this.presenterProvider = DoubleCheck.provider(ManageMeasurementGoalModule_ProvideManageMeasurementGoalPresenterFactory
                    .create(module, userSessionProvider, externalUtilsProvider,
                            measurementsRepoProvider, measurementGoalRepoProvider, userRepoProvider));
        }

        @Override
        public void inject(ManageMeasurementGoalFragment fragment) {
            // The public entry point, and all field writes happen in the private method below.
            injectManageMeasurementGoalFragment(fragment);
        }

        /**
         * Returns the instance for chaining, and inject discards it.
         */
        @CanIgnoreReturnValue
        private ManageMeasurementGoalFragment injectManageMeasurementGoalFragment(
                ManageMeasurementGoalFragment instance) {
            // The session is set before the presenter here, the reverse of the automated-goal
            // injector, so a null session throws NullPointerException and stops injection before
            // the presenter is built.
            ManageMeasurementGoalFragment_MembersInjector
                    .injectSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
            // On the first inject this builds the presenter, calling each of the five provider
            // getters once.
            ManageMeasurementGoalFragment_MembersInjector
                    .injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        /**
         * Each nested provider keeps the UserComponent and calls one getter per get(), with no
         * caching and a NullPointerException on a null result.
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

        /**
         * Used only as a presenter input, because this fragment receives no ExternalUtils field.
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

        /**
         * Calls getMeasurementsRepo() on each get(), like the other pass-through providers.
         */
        private static final class MeasurementsRepoProvider implements Provider<MeasurementsRepo> {
            private final UserComponent userComponent;

            MeasurementsRepoProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public MeasurementsRepo get() {
                return Preconditions.checkNotNullFromComponent(userComponent.getMeasurementsRepo());
            }
        }

        /**
         * Distinct from MeasurementsRepoProvider, because it calls getMeasurementGoalRepo()
         * instead of getMeasurementsRepo().
         */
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

        /**
         * A pass-through for getUserRepo(), the last factory input.
         */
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
    }
}
