/*
 * Produces a PersonalInfoPresenter by calling the module's providePersonalInfoPresenter with one
 * value from each of six dependency providers. get() resolves those providers and delegates to the
 * static providePresenter, which callers can also use with values they already hold, and which
 * rejects a null result. create and the public constructor are equivalent. Neither one calls any
 * provider, so dependencies are resolved only when get() runs.
 */
package com.quanebex.app.ui.personalinfo;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.auth.LoginManager;
import com.quanebex.app.domain.MeasurementsRepo;
import com.quanebex.app.domain.UserRepo;
import com.quanebex.app.domain.UserUnitsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonalInfoModule_ProvidePersonalInfoPresenterFactory implements Factory<PersonalInfoPresenter> {
  /**
   * The module is kept as an instance because providePersonalInfoPresenter is an instance method
   * called on it.
   */
  private final PersonalInfoModule module;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<MeasurementsRepo> measurementsRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<UserUnitsRepo> userUnitsRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  public PersonalInfoModule_ProvidePersonalInfoPresenterFactory(PersonalInfoModule module,
      Provider<LoginManager> loginManagerProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<UserSession> userSessionProvider, Provider<UserUnitsRepo> userUnitsRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
    this.measurementsRepoProvider = measurementsRepoProvider;
    this.userSessionProvider = userSessionProvider;
    this.userUnitsRepoProvider = userUnitsRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PersonalInfoPresenter get() {
    // Each call reads all six providers again and calls the module again; any caching comes from a
    // wrapper, such as the DoubleCheck in DaggerPersonalInfoComponent. The arguments follow
    // providePresenter's parameter order, and a provider that throws stops the call before the
    // module is reached.
    return providePresenter(module, loginManagerProvider.get(), measurementsRepoProvider.get(), userSessionProvider.get(), userUnitsRepoProvider.get(), userRepoProvider.get(), analyticsProvider.get());
  }

  public static PersonalInfoModule_ProvidePersonalInfoPresenterFactory create(
      PersonalInfoModule module, Provider<LoginManager> loginManagerProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<UserSession> userSessionProvider, Provider<UserUnitsRepo> userUnitsRepoProvider,
      Provider<UserRepo> userRepoProvider, Provider<Analytics> analyticsProvider) {
    return new PersonalInfoModule_ProvidePersonalInfoPresenterFactory(module, loginManagerProvider, measurementsRepoProvider, userSessionProvider, userUnitsRepoProvider, userRepoProvider, analyticsProvider);
  }

  /**
   * The static form lets callers supply the dependencies directly, bypassing the providers.
   */
  public static PersonalInfoPresenter providePresenter(PersonalInfoModule instance,
      LoginManager loginManager, MeasurementsRepo measurementsRepo, UserSession userSession,
      UserUnitsRepo userUnitsRepo, UserRepo userRepo, Analytics analytics) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePersonalInfoPresenter(loginManager, measurementsRepo, userSession, userUnitsRepo, userRepo, analytics));
  }
}
