/*
 * Assembles the Dagger graph that gives FeedbackFragment its presenter. The builder takes a
 * required UserComponent and an optional FeedbackModule. build wires three pass-through providers
 * that read the repositories and analytics from the UserComponent, and a memoized factory turns
 * them into a FeedbackPresenter. inject then writes that presenter into the fragment's field. Each
 * built component keeps one presenter, which is created on the first inject.
 */
package com.quanebex.app.ui.feedback;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.domain.ClubRepo;
import com.quanebex.app.domain.FeedbackRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerFeedbackComponent {
    private DaggerFeedbackComponent() {
    }

    /**
     * Each call returns a fresh, empty builder, and nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private FeedbackModule module;

        private UserComponent userComponent;

        private Builder() {
        }

        /**
         * Throws NullPointerException for a null module, and calling it again replaces the earlier
         * module.
         */
        public Builder feedbackModule(FeedbackModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Follows the same null rule as feedbackModule, and this setter must be called before
         * build.
         */
        public Builder userComponent(UserComponent userComponent) {
            this.userComponent = Preconditions.checkNotNull(userComponent);
            return this;
        }

        public FeedbackComponent build() {
            // The module is optional. Without feedbackModule a default FeedbackModule is created,
            // while userComponent has no such fallback.
            if (module == null) {
                this.module = new FeedbackModule();
            }
            // Throws IllegalStateException when userComponent was never called.
            Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
            return new FeedbackComponentImpl(module, userComponent);
        }
    }

    /**
     * One instance is made per build call, and its providers live as long as it does, so separate
     * builds never share a presenter.
     */
    private static final class FeedbackComponentImpl implements FeedbackComponent {
        private final FeedbackComponentImpl self;
        private Provider<FeedbackRepo> feedbackRepoProvider;

        private Provider<ClubRepo> clubRepoProvider;

        private Provider<Analytics> analyticsProvider;

        private Provider<FeedbackPresenter> feedbackPresenterProvider;

        private FeedbackComponentImpl(FeedbackModule module, UserComponent userComponent) {
            this.self = this;
            initialize(module, userComponent);
        }

        /**
         * The three providers must exist before the presenter factory is created, because the
         * factory holds them and calls them only when a presenter is first needed.
         */
        private void initialize(final FeedbackModule module, final UserComponent userComponent) {
            this.feedbackRepoProvider = new FeedbackRepoProvider(userComponent);
            this.clubRepoProvider = new ClubRepoProvider(userComponent);
            this.analyticsProvider = new AnalyticsProvider(userComponent);
            // DoubleCheck caches the first presenter made, so two fragments injected with the same
            // component both get the same FeedbackPresenter instance.
            this.feedbackPresenterProvider = DoubleCheck.provider(FeedbackModule_ProvideFeedbackPresenterFactory
                    .create(module, feedbackRepoProvider, clubRepoProvider, analyticsProvider));
        }

        @Override
        public void inject(FeedbackFragment fragment) {
            injectFeedbackFragment(fragment);
        }

        @CanIgnoreReturnValue
        private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
            // The first get() here runs FeedbackModule.providePresenter with fresh values from all
            // three user providers, and later injections reuse that result.
            FeedbackFragment_MembersInjector
                    .injectPresenter(instance, feedbackPresenterProvider.get());
            return instance;
        }

        /**
         * A thin pass-through. Each get() calls userComponent.getFeedbackRepo() again and holds no
         * value of its own.
         */
        private static final class FeedbackRepoProvider implements Provider<FeedbackRepo> {
            private final UserComponent userComponent;

            FeedbackRepoProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public FeedbackRepo get() {
                return Preconditions.checkNotNullFromComponent(userComponent.getFeedbackRepo());
            }
        }

        /**
         * A pass-through like FeedbackRepoProvider, so a null from getClubRepo() becomes a
         * NullPointerException here.
         */
        private static final class ClubRepoProvider implements Provider<ClubRepo> {
            private final UserComponent userComponent;

            ClubRepoProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ClubRepo get() {
                return Preconditions.checkNotNullFromComponent(userComponent.getClubRepo());
            }
        }

        /**
         * A pass-through for getAnalytics(), with the same null check as the other providers.
         */
        private static final class AnalyticsProvider implements Provider<Analytics> {
            private final UserComponent userComponent;

            AnalyticsProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public Analytics get() {
                return Preconditions.checkNotNullFromComponent(userComponent.getAnalytics());
            }
        }
    }
}
