/*
 * Builds the object that injects a VerifyTextOrCallFragment. The builder collects a module and a
 * UserComponent, and build() hands both to the private implementation. That implementation
 * connects a repository provider, which reads from the UserComponent, to the module's presenter
 * factory. It then wraps the result so that each component instance makes its presenter only once.
 */
package com.quanebex.app.ui.login.healthy.account;

import com.quanebex.app.domain.VerificationRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a VerifyTextOrCallFragment with its presenter. Instances come only from builder(),
 * and the build needs both a module and a UserComponent.
 */
@DaggerGenerated
public final class DaggerVerifyTextOrCallComponent {
  private DaggerVerifyTextOrCallComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private VerifyTextOrCallModule module;

    private UserComponent userComponent;

    private Builder() {
    }

    /**
     * Returns this, so verifyTextOrCallModule(...) and userComponent(...) can be chained before
     * build().
     */
    public Builder verifyTextOrCallModule(VerifyTextOrCallModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A null is rejected here with a NullPointerException. Because of that, an unset dependency
     * can only show up later, as a missing requirement in build().
     */
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public VerifyTextOrCallComponent build() {
      // Throws IllegalStateException naming the missing type if a setter was never called. The
      // module is checked before the component.
      Preconditions.checkBuilderRequirement(module, VerifyTextOrCallModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new VerifyTextOrCallComponentImpl(module, userComponent);
    }
  }

  private static final class VerifyTextOrCallComponentImpl implements VerifyTextOrCallComponent {
    private final VerifyTextOrCallComponentImpl verifyTextOrCallComponentImpl = this;

    private Provider<VerificationRepo> verificationRepoProvider;

    private Provider<VerifyTextOrCallPresenter> provideVerifyTextOrCallPresenterProvider;

    private VerifyTextOrCallComponentImpl(VerifyTextOrCallModule module, UserComponent userComponentParam) {

      initialize(module, userComponentParam);

    }

    private void initialize(final VerifyTextOrCallModule module,
        final UserComponent userComponentParam) {
      // The repository is not fetched here. Each get() asks the UserComponent again.
      this.verificationRepoProvider = new VerificationRepoProvider(userComponentParam);
      // DoubleCheck keeps the first presenter it builds. The factory and the repository lookup
      // therefore run at most once per component, on the first inject, and every later fragment
      // receives that same presenter.
      this.provideVerifyTextOrCallPresenterProvider = DoubleCheck.provider(VerifyTextOrCallModule_ProvideVerifyTextOrCallPresenterFactory.create(module, verificationRepoProvider));

    }

    @Override
    public void inject(VerifyTextOrCallFragment fragment) {
      injectVerifyTextOrCallFragment(fragment);
    }

    @CanIgnoreReturnValue
    private VerifyTextOrCallFragment injectVerifyTextOrCallFragment(VerifyTextOrCallFragment instance) {
      VerifyTextOrCallFragment_MembersInjector.injectPresenter(instance, provideVerifyTextOrCallPresenterProvider.get());
      return instance;
    }

    private static final class VerificationRepoProvider implements Provider<VerificationRepo> {
      private final UserComponent userComponent;

      VerificationRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public VerificationRepo get() {
        // A null from the UserComponent fails here with a NullPointerException, so it never
        // reaches the presenter factory.
        return Preconditions.checkNotNullFromComponent(userComponent.getVerificationRepo());
      }
    }
  }
}
