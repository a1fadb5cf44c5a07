/*
 * Assembles the usage screen's object graph from a UsagesModule and a UserComponent. build
 * requires both. initialize wires the providers so that the session and usage repo come from the
 * UserComponent on each request, while the emailer, printer and presenter are made through the
 * module once and then cached. inject hands that cached presenter to a UsagesFragment. The
 * session, repo, emailer and printer providers must exist before the presenter provider is
 * created, because its factory receives them as arguments.
 */
package com.quanebex.app.ui.usage;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.UsageRepo;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.ui.usage.actions.UsageEmailer;
import com.quanebex.app.ui.usage.actions.UsagePrinter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerUsagesComponent {
  private DaggerUsagesComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UsagesModule usagesModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder usagesModule(UsagesModule usagesModule) {
      this.usagesModule = Preconditions.checkNotNull(usagesModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public UsagesComponent build() {
      // Both checks throw IllegalStateException naming the missing type. The module is checked
      // first, so if neither was set the error names UsagesModule.
      Preconditions.checkBuilderRequirement(usagesModule, UsagesModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new UsagesComponentImpl(usagesModule, userComponent);
    }
  }

  private static final class UsagesComponentImpl implements UsagesComponent {
    private final UsagesComponentImpl self = this;

    private Provider<UserSession> sessionProvider;

    private Provider<UsageRepo> repoProvider;

    private Provider<UsageEmailer> emailerProvider;

    private Provider<UsagePrinter> printerProvider;

    private Provider<UsagesPresenter> presenterProvider;

    private UsagesComponentImpl(UsagesModule usagesModuleParam, UserComponent userComponentParam) {
      initialize(usagesModuleParam, userComponentParam);
    }

    private void initialize(final UsagesModule usagesModuleParam,
        final UserComponent userComponentParam) {
      // These two providers are not wrapped in DoubleCheck, so each get asks the UserComponent
      // again instead of reusing an earlier value.
      this.sessionProvider = new UserSessionProvider(userComponentParam);
      this.repoProvider = new UsageRepoProvider(userComponentParam);
      // DoubleCheck.provider creates the value on the first get and returns that same instance
      // afterward, with locking so that concurrent first calls still create only one.
      this.emailerProvider = DoubleCheck.provider(UsagesModule_ProvideUsageEmailerFactory.create(usagesModuleParam));
      this.printerProvider = DoubleCheck.provider(UsagesModule_ProvideUsagePrinterFactory.create(usagesModuleParam));
      // Because the presenter is cached, its session, repo, emailer and printer are fetched only
      // on the first get. Later changes to the session held by the UserComponent do not reach this
      // presenter.
      this.presenterProvider = DoubleCheck.provider(UsagesModule_ProvideUsagesPresenterFactory.create(usagesModuleParam, sessionProvider, repoProvider, emailerProvider, printerProvider));
    }

    @Override
    public void inject(UsagesFragment fragment) {
      injectUsagesFragment(fragment);
    }

    @CanIgnoreReturnValue
    private UsagesFragment injectUsagesFragment(UsagesFragment instance) {
      // Every fragment injected through one component instance receives the same presenter object.
      UsagesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Exposes userComponent.getUserSession() as a Provider so the presenter factory can take it.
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
     * Works like UserSessionProvider but bridges the UserComponent's UsageRepo.
     */
    private static final class UsageRepoProvider implements Provider<UsageRepo> {
      private final UserComponent userComponent;

      UsageRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UsageRepo get() {
        // Throws NullPointerException if the UserComponent returns no repo.
        return Preconditions.checkNotNullFromComponent(userComponent.getUsageRepo());
      }
    }
  }
}
