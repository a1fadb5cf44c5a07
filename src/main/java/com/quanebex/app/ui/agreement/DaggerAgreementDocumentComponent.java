/*
 * Wires an AgreementDocumentFragment to its presenter using a UserComponent and an
 * AgreementDocumentModule. Builder collects both, and build() creates
 * AgreementDocumentComponentImpl, whose initialize chains an AgreementRepo lookup on the user
 * component into the module's presenter factory and wraps it in DoubleCheck. Calling inject then
 * places that presenter in the fragment's field. Nothing is resolved while building; the repo and
 * presenter are first requested on the first inject call.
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
public final class DaggerAgreementDocumentComponent {
  private DaggerAgreementDocumentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // One presenter per component instance: every fragment injected through the same component gets
  // the same AgreementDocumentPresenter, while a separately built component gets its own.
  private static final class AgreementDocumentComponentImpl implements AgreementDocumentComponent {
    private final AgreementDocumentComponentImpl agreementDocumentComponentImpl = this;

    private Provider<AgreementRepo> repoProvider;

    private Provider<AgreementDocumentPresenter> presenterProvider;

    private AgreementDocumentComponentImpl(AgreementDocumentModule agreementDocumentModuleParam,
        UserComponent userComponentParam) {
      initialize(agreementDocumentModuleParam, userComponentParam);

    }

    private void initialize(final AgreementDocumentModule agreementDocumentModuleParam,
        final UserComponent userComponentParam) {
      this.repoProvider = new AgreementRepoProvider(userComponentParam);
      // repoProvider has to be set first because create keeps the reference it receives; with the
      // two lines swapped the factory would hold null. Once DoubleCheck holds a presenter, later
      // get() calls return it without asking the module or repo again.
      this.presenterProvider = DoubleCheck.provider(AgreementDocumentModule_ProvideAgreementDocumentPresenterFactory.create(agreementDocumentModuleParam, repoProvider));
    }

    @Override
    public void inject(AgreementDocumentFragment agreementDocumentFragment) {
      injectAgreementDocumentFragment(agreementDocumentFragment);
    }

    @CanIgnoreReturnValue
    private AgreementDocumentFragment injectAgreementDocumentFragment(
        AgreementDocumentFragment instance) {
      AgreementDocumentFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Asks the user component each time get() runs and throws on null; behind DoubleCheck that
     * happens only while no presenter is cached yet.
     */
    private static final class AgreementRepoProvider implements Provider<AgreementRepo> {
      private final UserComponent userComponent;

      AgreementRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AgreementRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getAgreementRepo());
      }
    }
  }

  public static final class Builder {
    private AgreementDocumentModule agreementDocumentModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder agreementDocumentModule(AgreementDocumentModule agreementDocumentModule) {
      this.agreementDocumentModule = Preconditions.checkNotNull(agreementDocumentModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    /**
     * Both the module and the user component are required; unlike the information builder, no
     * default module is created when agreementDocumentModule() was never called.
     */
    public AgreementDocumentComponent build() {
      Preconditions.checkBuilderRequirement(agreementDocumentModule, AgreementDocumentModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AgreementDocumentComponentImpl(agreementDocumentModule, userComponent);
    }
  }
}
