/*
 * Assembles the object graph that injects a ChooseClubFragment. The builder collects a
 * ChooseClubModule and a UserComponent, and build checks them and creates the private
 * implementation. That implementation chains a provider of the user component's ClubRepo into the
 * module's presenter factory and caches the result. Each inject call then writes that one
 * presenter into the given fragment's field.
 */
package com.quanebex.app.ui.login.healthy.prospect;

import com.quanebex.app.domain.ClubRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerChooseClubComponent {
  private DaggerChooseClubComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ChooseClubModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder chooseClubModule(ChooseClubModule module) {
      // Passing null throws NullPointerException here rather than at build time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public ChooseClubComponent build() {
      // With no module set, a default ChooseClubModule is created, so chooseClubModule may be
      // skipped here, unlike in the create-account component.
      if(module == null) {
            this.module = new ChooseClubModule();
          }

      // Throws IllegalStateException if userComponent was never called.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new ChooseClubComponentImpl(module, userComponent);
    }
  }

  private static final class ChooseClubComponentImpl implements ChooseClubComponent {
    private final ChooseClubComponentImpl self = this;

    private Provider<ClubRepo> clubRepoProvider;

    private Provider<ChooseClubPresenter> presenterProvider;

    private ChooseClubComponentImpl(ChooseClubModule module, UserComponent userComponent) {

      initialize(module, userComponent);
    }

    private void initialize(final ChooseClubModule module, final UserComponent userComponent) {
      // The ClubRepo is not fetched here; it is read from the user component only when the
      // presenter is first built.
      this.clubRepoProvider = new ClubRepoProvider(userComponent);
      // DoubleCheck memoizes the factory with thread-safe locking, so every fragment injected
      // through one component instance gets the same presenter, created on the first get().
      this.presenterProvider = DoubleCheck.provider(ChooseClubModule_ProvideChooseClubPresenterFactory.create(module, clubRepoProvider));
    }

    @Override
    public void inject(ChooseClubFragment chooseClubFragment) {
      injectFragment(chooseClubFragment);}

    @CanIgnoreReturnValue
    private ChooseClubFragment injectFragment(ChooseClubFragment instance) {
      // The presenter comes from the cached provider, so a second fragment injected here reuses
      // the first fragment's presenter.
      ChooseClubFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Adapts UserComponent.getClubRepo() to a Provider and asks the user component again on each
     * get().
     */
    private static final class ClubRepoProvider implements Provider<ClubRepo> {
      private final UserComponent component;

      ClubRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public ClubRepo get() {
        // A null ClubRepo from the user component throws NullPointerException instead of reaching
        // the presenter.
        return Preconditions.checkNotNullFromComponent(component.getClubRepo());
      }
    }
  }
}
