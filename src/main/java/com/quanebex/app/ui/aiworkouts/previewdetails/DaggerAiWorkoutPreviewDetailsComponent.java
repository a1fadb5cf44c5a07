/*
 * Assembles the Dagger component that injects AiWorkoutPreviewDetailsFragment. The Builder needs a
 * module and a UserComponent, and build checks both. The implementation memoizes the module's
 * presenter, which takes no dependencies. On each inject it sets that presenter and then a player
 * store read fresh from UserComponent.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails;

import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAiWorkoutPreviewDetailsComponent {
  private DaggerAiWorkoutPreviewDetailsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AiWorkoutPreviewDetailsModule module;

    private UserComponent userComponent;

    public Builder aiWorkoutPreviewDetailsModule(AiWorkoutPreviewDetailsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public AiWorkoutPreviewDetailsComponent build() {
      Preconditions.checkBuilderRequirement(module, AiWorkoutPreviewDetailsModule.class);
      // UserComponent is required even though the presenter does not use it, because injection
      // reads the player store from it.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AiWorkoutPreviewDetailsComponentImpl(module, userComponent);
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    private Builder() {
    }
  }

  private static final class AiWorkoutPreviewDetailsComponentImpl implements AiWorkoutPreviewDetailsComponent {
    /**
     * Kept because the player store is fetched from UserComponent at injection time rather than
     * through a provider built in initialize.
     */
    private final UserComponent userComponent;

    private final AiWorkoutPreviewDetailsComponentImpl self = this;

    private Provider<AiWorkoutPreviewDetailsPresenter> presenterProvider;

    private AiWorkoutPreviewDetailsComponentImpl(AiWorkoutPreviewDetailsModule module,
        UserComponent userComponentParam) {

      this.userComponent = userComponentParam;
      initialize(module, userComponentParam);
    }

    private void initialize(final AiWorkoutPreviewDetailsModule module,
        final UserComponent userComponentParam) {
      // DoubleCheck makes the module's providePresenter run once, and later injections through
      // this component reuse that presenter.
      this.presenterProvider = DoubleCheck.provider(AiWorkoutPreviewDetailsModule_ProvideAiWorkoutPreviewDetailsPresenterFactory.create(module));
    }

    @Override
    public void inject(AiWorkoutPreviewDetailsFragment aiWorkoutPreviewDetailsFragment) {
      injectFragment(aiWorkoutPreviewDetailsFragment);
    }

    @CanIgnoreReturnValue
    private AiWorkoutPreviewDetailsFragment injectFragment(
        AiWorkoutPreviewDetailsFragment instance) {
      AiWorkoutPreviewDetailsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      // A null store from UserComponent throws NullPointerException after the presenter has
      // already been set on the fragment.
      AiWorkoutPreviewDetailsFragment_MembersInjector.injectExoPlayerStore(instance, Preconditions.checkNotNullFromComponent(userComponent.getExoPlayerStore()));
      return instance;
    }
  }
}
