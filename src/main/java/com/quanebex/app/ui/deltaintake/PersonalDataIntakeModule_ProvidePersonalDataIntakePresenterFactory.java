/*
 * Assembles a PersonalDataIntakePresenter from six dependencies. The session, units repo, user
 * repo, login manager, measurements repo and delta-intake repo each come from their own provider
 * and are handed, in that order, to the module's providePresenter. Construction only stores the
 * providers, nothing is fetched until get() runs, and nothing produced is cached.
 */
package com.quanebex.app.ui.deltaintake;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.auth.LoginManager;
import com.quanebex.app.domain.DeltaIntakeRepo;
import com.quanebex.app.domain.MeasurementsRepo;
import com.quanebex.app.domain.UserRepo;
import com.quanebex.app.domain.UserUnitsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * A {@link Factory} generated from
 * {@link PersonalDataIntakeModule#providePresenter(UserSession, UserUnitsRepo, UserRepo, LoginManager, MeasurementsRepo, DeltaIntakeRepo)}.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonalDataIntakeModule_ProvidePersonalDataIntakePresenterFactory implements Factory<PersonalDataIntakePresenter> {
  /**
   * Module instance whose providePresenter builds the result; the factory keeps it so the static
   * method can be called on it.
   */
  private final PersonalDataIntakeModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<UserUnitsRepo> unitsRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<MeasurementsRepo> measurementsRepoProvider;

  private final Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

  /**
   * Storing only references keeps construction cheap, and each provider is first called inside
   * get().
   */
  public PersonalDataIntakeModule_ProvidePersonalDataIntakePresenterFactory(
      PersonalDataIntakeModule module, Provider<UserSession> sessionProvider,
      Provider<UserUnitsRepo> unitsRepoProvider, Provider<UserRepo> userRepoProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.unitsRepoProvider = unitsRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.measurementsRepoProvider = measurementsRepoProvider;
    this.deltaIntakeRepoProvider = deltaIntakeRepoProvider;
  }

  @Override
  public PersonalDataIntakePresenter get() {
    // The seven arguments are evaluated left to right, so the session is fetched first and the
    // delta-intake repo last. If any provider throws, the later ones are not called and no
    // presenter is built.
    return providePersonalDataIntakePresenter(module, sessionProvider.get(), unitsRepoProvider.get(), userRepoProvider.get(), loginManagerProvider.get(), measurementsRepoProvider.get(), deltaIntakeRepoProvider.get());
  }

  public static PersonalDataIntakeModule_ProvidePersonalDataIntakePresenterFactory create(
      PersonalDataIntakeModule module, Provider<UserSession> sessionProvider,
      Provider<UserUnitsRepo> unitsRepoProvider, Provider<UserRepo> userRepoProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider) {
    return new PersonalDataIntakeModule_ProvidePersonalDataIntakePresenterFactory(module, sessionProvider, unitsRepoProvider, userRepoProvider, loginManagerProvider, measurementsRepoProvider, deltaIntakeRepoProvider);
  }

  /**
   * Static entry point that takes resolved values instead of providers, so a caller that already
   * holds them can skip the factory instance.
   */
  public static PersonalDataIntakePresenter providePersonalDataIntakePresenter(
      PersonalDataIntakeModule instance, UserSession session, UserUnitsRepo unitsRepo,
      UserRepo userRepo, LoginManager loginManager, MeasurementsRepo measurementsRepo,
      DeltaIntakeRepo deltaIntakeRepo) {
    // Throws NullPointerException if the module returns null, so callers of get() never receive a
    // null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, unitsRepo, userRepo, loginManager, measurementsRepo, deltaIntakeRepo));
  }
}
