/*
 * Builds the graph that injects a CreateProspectAccountFragment. Both the module and a
 * UserComponent must be given to the builder, and build rejects either one if it is missing. The
 * implementation turns the user component's ClubRepo and LoginRepo getters into providers, feeds
 * both into the module's presenter factory and wraps that factory in DoubleCheck. As a result, one
 * presenter per component instance is written into every fragment passed to inject.
 */
package com.quanebex.app.ui.login.healthy.prospect;

import com.quanebex.app.domain.ClubRepo;
import com.quanebex.app.domain.LoginRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerCreateProspectAccountComponent {
  private DaggerCreateProspectAccountComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CreateProspectAccountModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder createProspectAccountModule(CreateProspectAccountModule module) {
      // Null is rejected here with NullPointerException, and never calling this setter is caught
      // later by build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      // Same rule as the module setter: null throws here, and never calling this throws in build.
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public CreateProspectAccountComponent build() {
      // Throws IllegalStateException if createProspectAccountModule was not called. The choose-club
      // builder instead falls back to a new module.
      Preconditions.checkBuilderRequirement(module, CreateProspectAccountModule.class);
      // Throws IllegalStateException if userComponent was not called.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new CreateProspectAccountComponentImpl(module, userComponent);
    }
  }

  private static final class CreateProspectAccountComponentImpl implements CreateProspectAccountComponent {
    private final CreateProspectAccountComponentImpl self = this;

    private Provider<ClubRepo> clubRepoProvider;

    private Provider<LoginRepo> loginRepoProvider;

    private Provider<CreateProspectAccountPresenter> presenterProvider;

    private CreateProspectAccountComponentImpl(CreateProspectAccountModule module,
        UserComponent userComponent) {

      initialize(module, userComponent);
    }

    private void initialize(final CreateProspectAccountModule module,
        final UserComponent userComponent) {
      // Neither repository is read while wiring; the adapters below query the user component only
      // when the presenter is first needed.
      this.clubRepoProvider = new ClubRepoProvider(userComponent);
      this.loginRepoProvider = new LoginRepoProvider(userComponent);
      // DoubleCheck keeps the first presenter the factory returns, so later injects reuse it and
      // both repositories are fetched only for that first build.
      this.presenterProvider = DoubleCheck.provider(CreateProspectAccountModule_ProvideCreateProspectAccountPresenterFactory.create(module, clubRepoProvider, loginRepoProvider));
    }

    @Override
    public void inject(CreateProspectAccountFragment createProspectAccountFragment) {
      injectFragment(createProspectAccountFragment);}

    @CanIgnoreReturnValue
    private CreateProspectAccountFragment injectFragment(CreateProspectAccountFragment instance) {
      // Each injected fragment receives the cached presenter, so all fragments injected by one
      // component share it.
      CreateProspectAccountFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Turns UserComponent.getClubRepo() into a Provider, calling the user component again on every
     * get() rather than storing the result.
     */
    private static final class ClubRepoProvider implements Provider<ClubRepo> {
      private final UserComponent component;

      ClubRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public ClubRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getClubRepo());
      }
    }

    /**
     * Adapts UserComponent.getLoginRepo() to a Provider and asks the user component again on each
     * get().
     */
    private static final class LoginRepoProvider implements Provider<LoginRepo> {
      private final UserComponent component;

      LoginRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public LoginRepo get() {
        // Throws NullPointerException if the user component returns a null LoginRepo.
        return Preconditions.checkNotNullFromComponent(component.getLoginRepo());
      }
    }
  }
}
