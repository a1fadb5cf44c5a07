/*
 * Builds the Dagger component that injects AppFeedbackFragment. The Builder collects an
 * AppFeedbackModule and a UserComponent, both required, and build passes them to
 * AppFeedbackComponentImpl. That class wires a SupportRepo provider backed by UserComponent into a
 * memoized presenter factory. Each inject call then writes that single presenter into the given
 * fragment, so all fragments injected by one component instance share it.
 */
package com.quanebex.app.ui.appsupport;

import com.quanebex.app.domain.SupportRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAppFeedbackComponent {
  private DaggerAppFeedbackComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppFeedbackModule appFeedbackModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder appFeedbackModule(AppFeedbackModule appFeedbackModule) {
      // Rejects null at once with NullPointerException rather than leaving the failure for build.
      this.appFeedbackModule = Preconditions.checkNotNull(appFeedbackModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public AppFeedbackComponent build() {
      // Throws IllegalStateException naming the missing class if either setter was never called.
      Preconditions.checkBuilderRequirement(appFeedbackModule, AppFeedbackModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AppFeedbackComponentImpl(appFeedbackModule, userComponent);
    }
  }

  private static final class AppFeedbackComponentImpl implements AppFeedbackComponent {
    private final AppFeedbackComponentImpl appFeedbackComponentImpl = this;

    private Provider<SupportRepo> supportRepoProvider;

    private Provider<AppFeedbackPresenter> appFeedbackPresenterProvider;

    private AppFeedbackComponentImpl(AppFeedbackModule appFeedbackModuleParam,
        UserComponent userComponentParam) {
      initialize(appFeedbackModuleParam, userComponentParam);

    }

    private void initialize(final AppFeedbackModule appFeedbackModuleParam,
        final UserComponent userComponentParam) {
      // The repo provider must be assigned first because the next line captures it as an argument.
      // Swapping the two lines would hand the factory null.
      this.supportRepoProvider = new SupportRepoProvider(userComponentParam);
      // DoubleCheck caches the first presenter it builds. The module method and the repo lookup
      // therefore run once per component, on the first inject.
      this.appFeedbackPresenterProvider = DoubleCheck.provider(AppFeedbackModule_ProvideAppFeedbackPresenterFactory.create(appFeedbackModuleParam, supportRepoProvider));
    }

    @Override
    public void inject(AppFeedbackFragment appFeedbackFragment) {
      injectAppFeedbackFragment(appFeedbackFragment);
    }

    @CanIgnoreReturnValue
    private AppFeedbackFragment injectAppFeedbackFragment(AppFeedbackFragment instance) {
      AppFeedbackFragment_MembersInjector.injectPresenter(instance, appFeedbackPresenterProvider.get());
      return instance;
    }

    private static final class SupportRepoProvider implements Provider<SupportRepo> {
      private final UserComponent userComponent;

      SupportRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SupportRepo get() {
        // Asks UserComponent on every get and throws NullPointerException if it returns null. Only
        // the memoized presenter keeps this to a single call.
        return Preconditions.checkNotNullFromComponent(userComponent.getSupportRepo());
      }
    }
  }
}
