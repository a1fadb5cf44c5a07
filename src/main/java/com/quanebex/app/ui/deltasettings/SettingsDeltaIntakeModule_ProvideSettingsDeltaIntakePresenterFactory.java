/*
 * Builds a SettingsDeltaIntakePresenter by calling the module's providePresenter with six
 * dependencies. The factory keeps the module and one provider per dependency. get resolves every
 * provider and hands the values to the static providePresenter, which rejects a null result.
 * Nothing is cached here: each get calls the module again, so a caller that needs one shared
 * presenter must add its own caching, as the component does with DoubleCheck.
 */
package com.quanebex.app.ui.deltasettings;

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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsDeltaIntakeModule_ProvideSettingsDeltaIntakePresenterFactory implements Factory<SettingsDeltaIntakePresenter> {
  /**
   * The same module instance is used for every get; the factory never replaces it.
   */
  private final SettingsDeltaIntakeModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

  private final Provider<MeasurementsRepo> measurementsRepoProvider;

  private final Provider<UserUnitsRepo> userUnitsRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public SettingsDeltaIntakeModule_ProvideSettingsDeltaIntakePresenterFactory(
      SettingsDeltaIntakeModule module, Provider<UserSession> userSessionProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<UserUnitsRepo> userUnitsRepoProvider, Provider<UserRepo> userRepoProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.deltaIntakeRepoProvider = deltaIntakeRepoProvider;
    this.measurementsRepoProvider = measurementsRepoProvider;
    this.userUnitsRepoProvider = userUnitsRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public SettingsDeltaIntakePresenter get() {
    // All six providers are resolved in parameter order before the module runs. If any of them
    // throws, the module method is never called.
    return providePresenter(module, userSessionProvider.get(), deltaIntakeRepoProvider.get(), measurementsRepoProvider.get(), userUnitsRepoProvider.get(), userRepoProvider.get(), loginManagerProvider.get());
  }

  public static SettingsDeltaIntakeModule_ProvideSettingsDeltaIntakePresenterFactory create(
      SettingsDeltaIntakeModule module, Provider<UserSession> userSessionProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<UserUnitsRepo> userUnitsRepoProvider, Provider<UserRepo> userRepoProvider,
      Provider<LoginManager> loginManagerProvider) {
    // create only stores its arguments; no provider is asked for a value until get is called.
    return new SettingsDeltaIntakeModule_ProvideSettingsDeltaIntakePresenterFactory(module, userSessionProvider, deltaIntakeRepoProvider, measurementsRepoProvider, userUnitsRepoProvider, userRepoProvider, loginManagerProvider);
  }

  /**
   * This static form takes concrete values, so a presenter can be built without providers. The
   * module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static SettingsDeltaIntakePresenter providePresenter(SettingsDeltaIntakeModule instance,
      UserSession userSession, DeltaIntakeRepo deltaIntakeRepo, MeasurementsRepo measurementsRepo,
      UserUnitsRepo userUnitsRepo, UserRepo userRepo, LoginManager loginManager) {
    // The module call runs first and only its result is checked; the arguments are passed on
    // without any check here.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, deltaIntakeRepo, measurementsRepo, userUnitsRepo, userRepo, loginManager));
  }
}
