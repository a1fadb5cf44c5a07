/*
 * Builds an EnterCodeComponent from a required EnterCodeModule and a required UserComponent. The
 * implementation exposes the UserComponent's VerificationRepo through a provider and uses
 * DoubleCheck to keep one EnterCodePresenter per component. Injecting an EnterCodeFragment first
 * sets its user session, read straight from the UserComponent, and then its presenter.
 */
package com.quanebex.app.ui.login.healthy.account;

import com.quanebex.app.domain.VerificationRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerEnterCodeComponent {
  private DaggerEnterCodeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EnterCodeModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder enterCodeModule(EnterCodeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public EnterCodeComponent build() {
      // Both the module and the UserComponent must be set, or build throws.
      Preconditions.checkBuilderRequirement(module, EnterCodeModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new EnterCodeComponentImpl(module, component);
    }
  }

  private static final class EnterCodeComponentImpl implements EnterCodeComponent {
    /**
     * Kept because injection reads the user session from the UserComponent at inject time rather
     * than through a provider.
     */
    private final UserComponent userComponent;

    private final EnterCodeComponentImpl enterCodeComponentImpl = this;

    private Provider<VerificationRepo> verificationRepoProvider;

    private Provider<EnterCodePresenter> presenterProvider;

    private EnterCodeComponentImpl(EnterCodeModule module, UserComponent userComponent) {
      this.userComponent = userComponent;
      initialize(module, userComponent);
    }

    private void initialize(final EnterCodeModule module, final UserComponent userComponent) {
      this.verificationRepoProvider = new VerificationRepoProvider(userComponent);
      // The presenter is built lazily on the first get and then reused for this component's
      // lifetime.
      this.presenterProvider = DoubleCheck.provider(EnterCodeModule_ProvideVerifyEnterCodePresenterFactory.create(module, verificationRepoProvider));
    }

    @Override
    public void inject(EnterCodeFragment fragment) {
      injectEnterCodeFragment(fragment);
    }

    @CanIgnoreReturnValue
    private EnterCodeFragment injectEnterCodeFragment(EnterCodeFragment instance) {
      // The session is fetched anew for each inject and checked for null; it is set before the
      // presenter.
      EnterCodeFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      EnterCodeFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class VerificationRepoProvider implements Provider<VerificationRepo> {
      private final UserComponent userComponent;

      VerificationRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public VerificationRepo get() {
        // A null repo from the UserComponent fails here with an exception.
        return Preconditions.checkNotNullFromComponent(userComponent.getVerificationRepo());
      }
    }
  }
}
