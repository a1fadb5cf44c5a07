/*
 * Builds a VerifyByEmailComponent in which only the UserComponent is required. If no
 * VerifyByEmailModule was given, build creates one with its no-argument constructor. The
 * implementation exposes the UserComponent's verification repo through a provider and keeps one
 * VerifyByEmailPresenter per component through DoubleCheck. inject sets that presenter on a
 * VerifyByEmailFragment.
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
public final class DaggerVerifyByEmailComponent {
  private DaggerVerifyByEmailComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private VerifyByEmailModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder verifyByEmailModule(VerifyByEmailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public VerifyByEmailComponent build() {
      // Unlike the other builders here, the module is optional. The default is stored in the
      // builder's field, so a second build on the same builder reuses that module instance.
      if (module == null) {
        this.module = new VerifyByEmailModule();
      }
      // A missing UserComponent still makes build throw.
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new VerifyByEmailComponentImpl(module, component);
    }
  }

  private static final class VerifyByEmailComponentImpl implements VerifyByEmailComponent {
    private final VerifyByEmailComponentImpl verifyByEmailComponentImpl = this;

    private Provider<VerificationRepo> verificationRepoProvider;

    private Provider<VerifyByEmailPresenter> presenterProvider;

    private VerifyByEmailComponentImpl(VerifyByEmailModule module, UserComponent component) {
      initialize(module, component);
    }

    private void initialize(final VerifyByEmailModule module, final UserComponent component) {
      this.verificationRepoProvider = new VerificationRepoProvider(component);
      // The presenter is created on the first get and reused after that.
      this.presenterProvider = DoubleCheck.provider(VerifyByEmailModule_ProvideVerifyByEmailPresenterFactory.create(module, verificationRepoProvider));
    }

    @Override
    public void inject(VerifyByEmailFragment fragment) {
      injectVerifyByEmailFragment(fragment);
    }

    @CanIgnoreReturnValue
    private VerifyByEmailFragment injectVerifyByEmailFragment(VerifyByEmailFragment instance) {
      // Only the presenter is injected; this fragment receives no user session.
      VerifyByEmailFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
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
