/*
 * Supplies an AgreementInformationFragment with a presenter built from three values exposed by a
 * UserComponent: the AgreementRepo, the UserSession and the ClubRepo. Each is reached through a
 * small provider class that asks the user component on demand and rejects null. initialize feeds
 * those three providers into the module's presenter factory and caches the result with
 * DoubleCheck, and inject writes the cached presenter into the fragment. Unlike the other two
 * builders here, this one makes its own module when none is given.
 */
package com.quanebex.app.ui.agreement;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AgreementRepo;
import com.quanebex.app.domain.ClubRepo;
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
public final class DaggerAgreementInformationComponent {
  private DaggerAgreementInformationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  private static final class AgreementInformationComponentImpl implements AgreementInformationComponent {
    private final AgreementInformationComponentImpl agreementInformationComponentImpl = this;

    private Provider<AgreementRepo> repoProvider;

    private Provider<UserSession> sessionProvider;

    private Provider<ClubRepo> clubRepoProvider;

    /**
     * Holds one presenter per component instance once first requested; after that the three
     * dependency providers are no longer called.
     */
    private Provider<AgreementInformationPresenter> presenterProvider;

    private AgreementInformationComponentImpl(
        AgreementInformationModule agreementInformationModuleParam,
        UserComponent userComponentParam) {

      initialize(agreementInformationModuleParam, userComponentParam);

    }

    private void initialize(final AgreementInformationModule agreementInformationModuleParam,
        final UserComponent userComponentParam) {
      this.repoProvider = new AgreementRepoProvider(userComponentParam);
      this.sessionProvider = new UserSessionProvider(userComponentParam);
      this.clubRepoProvider = new ClubRepoProvider(userComponentParam);
      // All three providers must be assigned before this line, since create keeps the references
      // passed in; the factory would otherwise receive null and fail on its first get().
      this.presenterProvider = DoubleCheck.provider(AgreementInformationModule_ProvideAgreementInformationPresenterFactory.create(agreementInformationModuleParam, repoProvider, sessionProvider, clubRepoProvider));
    }

    @Override
    public void inject(AgreementInformationFragment agreementInformationFragment) {
      injectAgreementInformationFragment(agreementInformationFragment);
    }

    @CanIgnoreReturnValue
    private AgreementInformationFragment injectAgreementInformationFragment(
        AgreementInformationFragment instance) {
      // The first inject call triggers the whole chain: DoubleCheck calls the factory, which asks
      // the user component for the repo, session and club repo in turn before the module builds
      // the presenter.
      AgreementInformationFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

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

    /**
     * Looks the session up only when the presenter is first built, not when the component is
     * built, and throws if the user component returns null.
     */
    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent userComponent;

      UserSessionProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
      }
    }

    private static final class ClubRepoProvider implements Provider<ClubRepo> {
      private final UserComponent userComponent;

      ClubRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ClubRepo get() {
        return Preconditions.checkNotNullFromComponent(userComponent.getClubRepo());
      }
    }
  }

  public static final class Builder {
    private AgreementInformationModule agreementInformationModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder agreementInformationModule(AgreementInformationModule agreementInformationModule) {
      this.agreementInformationModule = Preconditions.checkNotNull(agreementInformationModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public AgreementInformationComponent build() {
      // A missing module is filled with a new AgreementInformationModule from its no-argument
      // constructor, so agreementInformationModule() is optional; only the user component must be
      // set before build().
      if (agreementInformationModule == null) {
        this.agreementInformationModule = new AgreementInformationModule();
      }
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new AgreementInformationComponentImpl(agreementInformationModule, userComponent);
    }
  }
}
