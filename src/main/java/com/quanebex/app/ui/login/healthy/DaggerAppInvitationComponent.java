/*
 * Builds the AppInvitationComponent that fills an AppInvitationFragment's presenter. The Builder
 * collects an AppInvitationModule and a UserComponent, and build() requires both.
 * AppInvitationComponentImpl then feeds UserComponent's Analytics into the presenter factory and
 * wraps that factory in DoubleCheck. Each component instance therefore creates at most one
 * presenter and hands that same object to every fragment injected through it.
 */
package com.quanebex.app.ui.login.healthy;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAppInvitationComponent {
  private DaggerAppInvitationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppInvitationModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder appInvitationModule(AppInvitationModule module) {
      // Rejects null at once with a NullPointerException, so a null never reaches build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public AppInvitationComponent build() {
      // If either setter was never called, build() throws IllegalStateException naming the missing
      // class; the module is checked first.
      Preconditions.checkBuilderRequirement(module, AppInvitationModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AppInvitationComponentImpl(module, userComponent);
    }
  }

  private static final class AppInvitationComponentImpl implements AppInvitationComponent {
    private final AppInvitationComponentImpl self = this;

    private Provider<AppInvitationPresenter> presenterProvider;

    private Provider<Analytics> analyticsProvider;

    private AppInvitationComponentImpl(AppInvitationModule appInvitationModule, UserComponent userComponent) {

      initialize(appInvitationModule, userComponent);
    }

    private void initialize(final AppInvitationModule appInvitationModule,
        final UserComponent userComponent) {
      // The analytics provider must exist before the presenter factory is created, because
      // create() captures it.
      this.analyticsProvider = new AnalyticsProvider(userComponent);
      // DoubleCheck keeps the first presenter it builds, so injecting two fragments with one
      // component gives both the same instance.
      this.presenterProvider = DoubleCheck.provider(AppInvitationModule_ProvideAppInvitationPresenterFactory.create(appInvitationModule, analyticsProvider));
    }

    @Override
    public void inject(AppInvitationFragment fragment) {
      injectAppInvitationFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AppInvitationFragment injectAppInvitationFragment(AppInvitationFragment instance) {
      // The first injection calls module.provideAppInvitationPresenter and
      // userComponent.getAnalytics; later injections reuse the cached presenter.
      AppInvitationFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class AnalyticsProvider implements Provider<Analytics> {
      private final UserComponent userComponent;

      AnalyticsProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Analytics get() {
        // Because of the DoubleCheck above, this lookup runs only when the first presenter is
        // built. A null Analytics throws NullPointerException.
        return Preconditions.checkNotNullFromComponent(userComponent.getAnalytics());
      }
    }
  }
}
