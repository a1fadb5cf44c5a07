/*
 * Assembles an OnBoardInvitationComponent from an OnBoardInvitationModule and a parent
 * UserComponent, and uses it to inject OnBoardInvitationFragment instances. The only dependency
 * taken from the parent is Analytics. It is passed through a provider into the presenter factory,
 * which DoubleCheck wraps so one presenter is built on first use and then shared.
 */
package com.quanebex.app.ui.login;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerOnBoardInvitationComponent {
  private DaggerOnBoardInvitationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both the module and the parent must be supplied before build. Setters reject null at once and
   * may be called again to replace a value.
   */
  public static final class Builder {
    private OnBoardInvitationModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder onBoardInvitationModule(OnBoardInvitationModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * Both onBoardInvitationModule and userComponent must be set first, or build throws.
     */
    public OnBoardInvitationComponent build() {
      Preconditions.checkBuilderRequirement(module, OnBoardInvitationModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      // Fails fast with IllegalStateException from the requirement checks above when a setter was
      // skipped.
      return new OnBoardInvitationComponentImpl(module, userComponent);
    }
  }

  /**
   * Holds just two providers: the analytics adapter and the cached presenter built on top of it.
   */
  private static final class OnBoardInvitationComponentImpl implements OnBoardInvitationComponent {
    private final OnBoardInvitationComponentImpl onBoardInvitationComponentImpl = this;

    private Provider<Analytics> analyticsProvider;

    private Provider<OnBoardInvitationPresenter> providePresenterProvider;

    private OnBoardInvitationComponentImpl(OnBoardInvitationModule onBoardInvitationModuleParam,
        UserComponent userComponentParam) {
      initialize(onBoardInvitationModuleParam, userComponentParam);
    }

    private void initialize(final OnBoardInvitationModule onBoardInvitationModuleParam,
        final UserComponent userComponentParam) {
      this.analyticsProvider = new AnalyticsProvider(userComponentParam);
      // With DoubleCheck, analytics is read from the parent once, when the first fragment is
      // injected. Later injections reuse the presenter built then.
      this.providePresenterProvider = DoubleCheck.provider(OnBoardInvitationModule_ProvideOnBoardInvitationPresenterFactory.create(onBoardInvitationModuleParam, analyticsProvider));
    }

    @Override
    public void inject(OnBoardInvitationFragment f) {
      injectOnBoardInvitationFragment(f);
    }

    @CanIgnoreReturnValue
    private OnBoardInvitationFragment injectOnBoardInvitationFragment(
        OnBoardInvitationFragment instance) {
      // Only the presenter field is set, always to the cached instance.
      OnBoardInvitationFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }

    private static final class AnalyticsProvider implements Provider<Analytics> {
      private final UserComponent userComponent;

      AnalyticsProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Analytics get() {
        // Throws a NullPointerException if the parent returns null analytics; the null check
        // happens on every get() call.
        return Preconditions.checkNotNullFromComponent(userComponent.getAnalytics());
      }
    }
  }
}
