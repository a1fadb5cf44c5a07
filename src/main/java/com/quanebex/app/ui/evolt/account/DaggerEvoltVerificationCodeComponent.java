/*
 * Assembles the objects that give an EvoltVerificationCodeFragment its presenter. A Builder
 * collects a module and a UserComponent, and both are required; build() passes them to a private
 * implementation. That implementation turns three getters of the UserComponent into providers and
 * hands them, with the module, to the presenter factory. It wraps the factory in DoubleCheck, so
 * one component instance builds at most one presenter. inject() then writes that presenter into
 * the fragment's presenter field through the members injector's static method.
 */
package com.quanebex.app.ui.evolt.account;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.EvoltRepo;
import com.quanebex.app.domain.VerificationRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerEvoltVerificationCodeComponent {
  private DaggerEvoltVerificationCodeComponent() {
  }

  /**
   * Each call returns a new Builder with no shared state, so components built from different
   * builders are independent and each holds its own presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EvoltVerificationCodeModule module;

    private UserComponent component;

    private Builder() {
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when a setter was never called. Unlike
     * the verify-account builder, this one creates no default module, so both
     * evoltVerificationCodeModule() and userComponent() are mandatory.
     */
    public EvoltVerificationCodeComponent build() {
      Preconditions.checkBuilderRequirement(module, EvoltVerificationCodeModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new EvoltVerificationCodeComponentImpl(module, component);
    }

    public Builder evoltVerificationCodeModule(EvoltVerificationCodeModule module) {
      // A null argument is rejected here at once rather than at build(). Calling the setter twice
      // keeps the last value.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static final class EvoltVerificationCodeComponentImpl implements EvoltVerificationCodeComponent {
    private final EvoltVerificationCodeComponentImpl evoltVerificationCodeComponentImpl = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<VerificationRepo> verificationRepoProvider;

    private Provider<EvoltRepo> evoltRepoProvider;

    private Provider<EvoltVerificationCodePresenter> providePresenterProvider;

    private EvoltVerificationCodeComponentImpl(EvoltVerificationCodeModule evoltVerificationCodeModuleParam,
        UserComponent componentParam) {

      initialize(evoltVerificationCodeModuleParam, componentParam);
    }

    /**
     * get() asks the UserComponent for the session on every call instead of caching it. A null
     * result fails in checkNotNullFromComponent rather than reaching the presenter.
     */
    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent component;

      UserSessionProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(component.getUserSession());
      }
    }

    private static final class VerificationRepoProvider implements Provider<VerificationRepo> {
      private final UserComponent component;

      VerificationRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public VerificationRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getVerificationRepo());
      }
    }

    private static final class EvoltRepoProvider implements Provider<EvoltRepo> {
      private final UserComponent component;

      EvoltRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public EvoltRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getEvoltRepo());
      }
    }

    /**
     * The three providers are created before the factory because the factory keeps references to
     * them. DoubleCheck.provider memoizes the first get(), so the session and repositories are
     * read from the UserComponent only when the presenter is first requested. The resulting
     * presenter is reused after that.
     */
    private void initialize(final EvoltVerificationCodeModule evoltVerificationCodeModuleParam,
        final UserComponent componentParam) {
      this.userSessionProvider = new UserSessionProvider(componentParam);
      this.verificationRepoProvider = new VerificationRepoProvider(componentParam);
      this.evoltRepoProvider = new EvoltRepoProvider(componentParam);
      this.providePresenterProvider = DoubleCheck.provider(EvoltVerificationCodeModule_ProvideEvoltVerificationCodePresenterFactory.create(evoltVerificationCodeModuleParam, userSessionProvider, verificationRepoProvider, evoltRepoProvider));
    }

    @CanIgnoreReturnValue
    private EvoltVerificationCodeFragment injectEvoltVerificationCodeFragment(
        EvoltVerificationCodeFragment instance) {
      // Because providePresenterProvider is memoized, several fragments injected through the same
      // component instance all receive the same presenter.
      EvoltVerificationCodeFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(EvoltVerificationCodeFragment fragment) {
      injectEvoltVerificationCodeFragment(fragment);
    }
  }
}
