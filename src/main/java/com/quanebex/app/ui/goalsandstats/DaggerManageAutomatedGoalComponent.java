/*
 * Assembles the Dagger graph for ManageAutomatedGoalFragment. The builder must receive both a
 * ManageAutomatedGoalModule and a UserComponent. build wires five pass-through providers over the
 * UserComponent and hands them to a memoized presenter factory. inject sets three fragment fields:
 * the presenter, cached per component, plus ExternalUtils and UserSession, which are read from the
 * UserComponent on each call.
 */
package com.quanebex.app.ui.goalsandstats;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AutomatedGoalRepo;
import com.quanebex.app.domain.FitbitRepo;
import com.quanebex.app.domain.UnderArmourRepo;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.utils.ExternalUtils;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerManageAutomatedGoalComponent {
    private DaggerManageAutomatedGoalComponent() {
    }

    /**
     * Returns a new builder, and each builder is independent of the others.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ManageAutomatedGoalModule module;

        private UserComponent userComponent;

        private Builder() {
        }

        /**
         * Throws NullPointerException for null, and a later call replaces the stored module.
         */
        public Builder manageAutomatedGoalModule(ManageAutomatedGoalModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Applies the same null check, and the component stored last is the one build uses.
         */
        public Builder userComponent(UserComponent userComponent) {
            this.userComponent = Preconditions.checkNotNull(userComponent);
            return this;
        }

        /**
         * Throws IllegalStateException for whichever input is missing, with the module checked
         * first, and no default module is made.
         */
        public ManageAutomatedGoalComponent build() {
            Preconditions.checkBuilderRequirement(module, ManageAutomatedGoalModule.class);
            Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
            return new ManageAutomatedGoalComponentImpl(module, userComponent);
        }
    }

    /**
     * userComponent is kept as a field because the injector reads ExternalUtils and UserSession
     * from it directly, outside the providers.
     */
    private static final class ManageAutomatedGoalComponentImpl implements ManageAutomatedGoalComponent {
        private final ManageAutomatedGoalComponentImpl self;
        private final UserComponent userComponent;

        private Provider<UserSession> userSessionProvider;

        private Provider<ExternalUtils> externalUtilsProvider;

        private Provider<UnderArmourRepo> underArmourRepoProvider;

        private Provider<FitbitRepo> fitbitRepoProvider;

        private Provider<AutomatedGoalRepo> automatedGoalRepoProvider;

        private Provider<ManageAutomatedGoalPresenter> presenterProvider;

        private ManageAutomatedGoalComponentImpl(ManageAutomatedGoalModule module,
                UserComponent userComponent) {
            this.self = this;
            // Assigned before initialize, though initialize uses its parameter rather than this
            // field.
            this.userComponent = userComponent;
            initialize(module, userComponent);
        }

        private void initialize(final ManageAutomatedGoalModule module,
                final UserComponent userComponent) {
            // Only wrappers are made here, and no UserComponent getter runs until the presenter is
            // first requested.
            this.userSessionProvider = new UserSessionProvider(userComponent);
            this.externalUtilsProvider = new ExternalUtilsProvider(userComponent);
            this.underArmourRepoProvider = new UnderArmourRepoProvider(userComponent);
            this.fitbitRepoProvider = new FitbitRepoProvider(userComponent);
            this.automatedGoalRepoProvider = new AutomatedGoalRepoProvider(userComponent);
            // The factory takes the module and providers in a fixed order: the session provider,
            // the utils provider, then the three repositories. DoubleCheck keeps the first
            // presenter, so two fragments injected by one component share it.
            this.presenterProvider = DoubleCheck.provider(ManageAutomatedGoalModule_ProvideManageAutomatedGoalPresenterFactory
                    .create(module, userSessionProvider, externalUtilsProvider,
                            underArmourRepoProvider, fitbitRepoProvider, automatedGoalRepoProvider));
        }

        @Override
        public void inject(ManageAutomatedGoalFragment fragment) {
            injectManageAutomatedGoalFragment(fragment);
        }

        /**
         * The return value exists for chaining, and inject does not use it.
         */
        @CanIgnoreReturnValue
        private ManageAutomatedGoalFragment injectManageAutomatedGoalFragment(
                ManageAutomatedGoalFragment instance) {
            // The first inject builds the presenter, calling each of the five user getters once,
            // and later injects reuse it.
            ManageAutomatedGoalFragment_MembersInjector
                    .injectPresenter(instance, presenterProvider.get());
            // Read directly from the UserComponent each time, not through externalUtilsProvider,
            // and a null result throws NullPointerException before the session is set.
            ManageAutomatedGoalFragment_MembersInjector
                    .injectExternalUtils(instance, Preconditions.checkNotNullFromComponent(userComponent.getExternalUtils()));
            // The session is set last, after the presenter and ExternalUtils, so a failure in
            // either earlier step leaves this field unset.
            ManageAutomatedGoalFragment_MembersInjector
                    .injectSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
            return instance;
        }

        /**
         * Every nested provider stores the UserComponent and calls one getter per get(), caching
         * nothing and throwing NullPointerException on a null result.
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
         * Feeds only the presenter factory, because the fragment's ExternalUtils field is filled
         * without it.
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
         * Shares the pass-through shape of the other providers; it calls getUnderArmourRepo() on
         * every get().
         */
        private static final class UnderArmourRepoProvider implements Provider<UnderArmourRepo> {
            private final UserComponent userComponent;

            UnderArmourRepoProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public UnderArmourRepo get() {
                return Preconditions.checkNotNullFromComponent(userComponent.getUnderArmourRepo());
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
         * A pass-through for getAutomatedGoalRepo(), the last input to the presenter factory.
         */
        private static final class AutomatedGoalRepoProvider implements Provider<AutomatedGoalRepo> {
            private final UserComponent userComponent;

            AutomatedGoalRepoProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AutomatedGoalRepo get() {
                return Preconditions.checkNotNullFromComponent(userComponent.getAutomatedGoalRepo());
            }
        }
    }
}
