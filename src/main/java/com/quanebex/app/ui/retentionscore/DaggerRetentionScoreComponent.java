/*
 * Builds the retention-score injection graph from a RetentionScoreModule and a UserComponent, and
 * build requires both. The RetentionScoresRepo comes from the UserComponent and goes into the
 * module's presenter factory. That factory is wrapped in DoubleCheck, so every inject call on one
 * component gets the same RetentionScorePresenter. Callers get a Builder, set both dependencies,
 * call build, then inject RetentionScoreFragment instances.
 */
package com.quanebex.app.ui.retentionscore;

import com.quanebex.app.domain.RetentionScoresRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerRetentionScoreComponent {
  private DaggerRetentionScoreComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RetentionScoreModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder retentionScoreModule(RetentionScoreModule module) {
      // checkNotNull rejects null at once, so a null module fails here rather than later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public RetentionScoreComponent build() {
      // Unlike the select-training builders, this one creates no default module. A builder that
      // never called retentionScoreModule fails this check.
      Preconditions.checkBuilderRequirement(module, RetentionScoreModule.class);
      // Throws IllegalStateException when userComponent was never called on this builder.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new RetentionScoreComponentImpl(module, userComponent);
    }
  }

  private static final class RetentionScoreComponentImpl implements RetentionScoreComponent {
    private final RetentionScoreComponentImpl self = this;

    private Provider<RetentionScorePresenter> presenterProvider;

    private Provider<RetentionScoresRepo> retentionScoresRepoProvider;

    private RetentionScoreComponentImpl(RetentionScoreModule module, UserComponent userComponentParam) {

      initialize(module, userComponentParam);
    }

    private void initialize(final RetentionScoreModule module,
        final UserComponent userComponentParam) {
      // This provider asks the UserComponent on every get and keeps nothing itself. Caching
      // happens only at the presenter level below.
      retentionScoresRepoProvider = new RetentionScoresRepoProvider(userComponentParam);
      // DoubleCheck keeps the first presenter, so through this path the repo provider is called at
      // most once per component.
      presenterProvider = DoubleCheck.provider(RetentionScoreModule_ProvideRetentionScorePresenterFactory.create(module, retentionScoresRepoProvider));
    }

    @CanIgnoreReturnValue
    private RetentionScoreFragment injectFragment(RetentionScoreFragment instance) {
      // Each call sets the fragment's presenter field to the component's single cached presenter.
      RetentionScoreFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RetentionScoreFragment retentionScoreFragment) {
      injectFragment(retentionScoreFragment);
    }

    /**
     * Exposes UserComponent.getRetentionScoresRepo() as the Provider the presenter factory expects.
     */
    private static final class RetentionScoresRepoProvider implements Provider<RetentionScoresRepo> {
      private final UserComponent userComponent;

      RetentionScoresRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public RetentionScoresRepo get() {
        // If getRetentionScoresRepo returns null, this throws NullPointerException and presenter
        // creation fails.
        return Preconditions.checkNotNullFromComponent(userComponent.getRetentionScoresRepo());
      }
    }
  }
}
