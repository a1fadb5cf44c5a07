/*
 * Builds a VerifyNameOrDobComponent from a required VerifyNameOrDobModule and a required
 * UserComponent. The implementation exposes the UserComponent's verification repo through a
 * provider and keeps one VerifyNameOrDobPresenter per component through DoubleCheck. Injecting a
 * VerifyNameOrDobFragment first sets a user session read directly from the UserComponent, then the
 * shared presenter.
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
public final class DaggerVerifyNameOrDobComponent {
  private DaggerVerifyNameOrDobComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private VerifyNameOrDobModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder verifyNameOrDobModule(VerifyNameOrDobModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public VerifyNameOrDobComponent build() {
      // Both the module and the UserComponent are required, or build throws.
      Preconditions.checkBuilderRequirement(module, VerifyNameOrDobModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new VerifyNameOrDobComponentImpl(module, component);
    }
  }

  private static final class VerifyNameOrDobComponentImpl implements VerifyNameOrDobComponent {
    /**
     * Kept for the direct getUserSession call made during injection.
     */
    private final UserComponent userComponent;

    private final VerifyNameOrDobComponentImpl verifyNameOrDobComponentImpl = this;

    private Provider<VerificationRepo> verificationRepoProvider;

    private Provider<VerifyNameOrDobPresenter> presenterProvider;

    private VerifyNameOrDobComponentImpl(VerifyNameOrDobModule module,
        UserComponent userComponent) {
      this.userComponent = userComponent;
      initialize(module, userComponent);
    }

    private void initialize(final VerifyNameOrDobModule module, final UserComponent userComponent) {
      this.verificationRepoProvider = new VerificationRepoProvider(userComponent);
      // The presenter factory runs once, on the first get, and its result is reused by every later
      // injection from this component.
      this.presenterProvider = DoubleCheck.provider(VerifyNameOrDobModule_ProvideVerifyNameOrdobPresenterFactory.create(module, verificationRepoProvider));
    }

    @Override
    public void inject(VerifyNameOrDobFragment fragment) {
      injectVerifyNameOrDobFragment(fragment);
    }

    @CanIgnoreReturnValue
    private VerifyNameOrDobFragment injectVerifyNameOrDobFragment(VerifyNameOrDobFragment instance
        ) {
      // The session is fetched anew on each inject, checked for null, and set before the
      // presenter.
      VerifyNameOrDobFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      VerifyNameOrDobFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class VerificationRepoProvider implements Provider<VerificationRepo> {
      private final UserComponent userComponent;

      VerificationRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public VerificationRepo get() {
        // Each call goes back to the UserComponent; a null result fails here with an exception.
        return Preconditions.checkNotNullFromComponent(userComponent.getVerificationRepo());
      }
    }
  }
}
