/*
 * Assembles the objects that give an EvoltVerifyAccountFragment its presenter. The Builder
 * requires a UserComponent, but the module is optional: build() creates a default
 * EvoltVerifyAccountModule when none was set. The private implementation turns the UserComponent's
 * session and verification-repository getters into providers. It passes them with the module to
 * the presenter factory and memoizes the factory with DoubleCheck, so one component yields at most
 * one presenter. inject() stores that presenter in the fragment's presenter field.
 */
package com.quanebex.app.ui.evolt.account;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.VerificationRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerEvoltVerifyAccountComponent {
  private DaggerEvoltVerifyAccountComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EvoltVerifyAccountModule module;

    private UserComponent component;

    private Builder() {
    }

    /**
     * A missing module is filled in before the constructor runs. A missing UserComponent still
     * throws IllegalStateException, so userComponent() is the one setter that must be called.
     */
    public EvoltVerifyAccountComponent build() {
      if (module == null) {
        this.module = new EvoltVerifyAccountModule();
      }
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new EvoltVerifyAccountComponentImpl(module, component);
    }

    public Builder evoltVerifyAccountModule(EvoltVerifyAccountModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static final class EvoltVerifyAccountComponentImpl implements EvoltVerifyAccountComponent {
    private final EvoltVerifyAccountComponentImpl evoltVerifyAccountComponentImpl = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<VerificationRepo> verificationRepoProvider;

    private Provider<EvoltVerifyAccountPresenter> providePresenterProvider;

    private EvoltVerifyAccountComponentImpl(EvoltVerifyAccountModule evoltVerifyAccountModuleParam,
        UserComponent componentParam) {

      initialize(evoltVerifyAccountModuleParam, componentParam);
    }

    /**
     * Each get() asks the UserComponent again and fails on a null result instead of passing it on
     * to the presenter.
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

    /**
     * Only a session and a verification repository are wired here, because this presenter's
     * factory takes just those two, unlike the verification-code one. DoubleCheck defers building
     * the presenter until first use and returns the cached instance afterwards.
     */
    private void initialize(final EvoltVerifyAccountModule evoltVerifyAccountModuleParam,
        final UserComponent componentParam) {
      this.userSessionProvider = new UserSessionProvider(componentParam);
      this.verificationRepoProvider = new VerificationRepoProvider(componentParam);
      this.providePresenterProvider = DoubleCheck.provider(EvoltVerifyAccountModule_ProvideEvoltVerifyAccountPresenterFactory.create(evoltVerifyAccountModuleParam, userSessionProvider, verificationRepoProvider));
    }

    @CanIgnoreReturnValue
    private EvoltVerifyAccountFragment injectEvoltVerifyAccountFragment(
        EvoltVerifyAccountFragment instance) {
      // The same cached presenter goes to every fragment injected through this component instance.
      EvoltVerifyAccountFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(EvoltVerifyAccountFragment fragment) {
      injectEvoltVerifyAccountFragment(fragment);
    }
  }
}
