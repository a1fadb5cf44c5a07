/*
 * Connects an AgreementHistoryFragment to an AgreementHistoryPresenter built from the
 * AgreementRepo that a UserComponent exposes. The Builder must receive both the module and the
 * user component; build() constructs the private component, whose initialize sets up a lazy repo
 * lookup and a DoubleCheck-cached presenter factory. inject resolves the presenter on first use
 * and writes it into the fragment.
 */
package com.quanebex.app.ui.agreement;

import com.quanebex.app.domain.AgreementRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerAgreementHistoryComponent {
  private DaggerAgreementHistoryComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  private static final class AgreementHistoryComponentImpl implements AgreementHistoryComponent {
    private final AgreementHistoryComponentImpl agreementHistoryComponentImpl = this;

    private Provider<AgreementRepo> repoProvider;

    /**
     * Cached by DoubleCheck, so every fragment injected by one component instance shares a single
     * presenter.
     */
    private Provider<AgreementHistoryPresenter> presenterProvider;

    private AgreementHistoryComponentImpl(AgreementHistoryModule agreementHistoryModuleParam,
        UserComponent userComponentParam) {
      initialize(agreementHistoryModuleParam, userComponentParam);

    }

    private void initialize(final AgreementHistoryModule agreementHistoryModuleParam,
        final UserComponent userComponentParam) {
      this.repoProvider = new AgreementRepoProvider(userComponentParam);
      // Order matters: the factory captures repoProvider's current value, so it must already be
      // set. After the first successful get(), the cached presenter is returned and neither the
      // module nor the user component is consulted again.
      this.presenterProvider = DoubleCheck.provider(AgreementHistoryModule_ProvideAgreementHistoryPresenterFactory.create(agreementHistoryModuleParam, repoProvider));
    }

    @Override
    public void inject(AgreementHistoryFragment agreementHistoryFragment) {
      injectAgreementHistoryFragment(agreementHistoryFragment);
    }

    @CanIgnoreReturnValue
    private AgreementHistoryFragment injectAgreementHistoryFragment(
        AgreementHistoryFragment instance) {
      // Calls the injector's static method directly with the cached presenter instead of going
      // through a MembersInjector instance.
      AgreementHistoryFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class AgreementRepoProvider implements Provider<AgreementRepo> {
      private final UserComponent userComponent;

      AgreementRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AgreementRepo get() {
        // A null repo from the user component throws here rather than reaching the presenter.
        return Preconditions.checkNotNullFromComponent(userComponent.getAgreementRepo());
      }
    }
  }

  public static final class Builder {
    private AgreementHistoryModule agreementHistoryModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder agreementHistoryModule(AgreementHistoryModule agreementHistoryModule) {
      // checkNotNull throws on null, so passing null cannot be used to clear a module set earlier.
      this.agreementHistoryModule = Preconditions.checkNotNull(agreementHistoryModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * Both the module and the user component are required; no default module is created when
     * agreementHistoryModule() was never called.
     */
    public AgreementHistoryComponent build() {
      Preconditions.checkBuilderRequirement(agreementHistoryModule, AgreementHistoryModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AgreementHistoryComponentImpl(agreementHistoryModule, userComponent);
    }
  }
}
