/*
 * Produces UnderArmourIntegrationPresenter instances from
 * AppsAndDevicesModule.provideUnderArmourIntegrationPresenter, fed by a UserSession, an
 * ExternalUtils and an UnderArmourRepo. Each input is held as a Provider and pulled only inside
 * get(), so the factory can be wired before its inputs exist. In DaggerAppsAndDevicesComponent it
 * sits behind DoubleCheck, so later requests within that component reuse the first presenter.
 */
package com.quanebex.app.ui.appsanddevices;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.UnderArmourRepo;
import com.quanebex.app.utils.ExternalUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppsAndDevicesModule_ProvideUnderArmourIntegrationPresenterFactory implements Factory<UnderArmourIntegrationPresenter> {
  private final AppsAndDevicesModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<ExternalUtils> utilsProvider;

  private final Provider<UnderArmourRepo> repoProvider;

  /**
   * No argument is checked here; a null provider fails only when get() calls through it.
   */
  public AppsAndDevicesModule_ProvideUnderArmourIntegrationPresenterFactory(
      AppsAndDevicesModule module, Provider<UserSession> sessionProvider,
      Provider<ExternalUtils> utilsProvider, Provider<UnderArmourRepo> repoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.utilsProvider = utilsProvider;
    this.repoProvider = repoProvider;
  }

  /**
   * Each call fetches fresh values from all three providers, session first, and hands them to the
   * module together, so nothing from an earlier call is reused.
   */
  @Override
  public UnderArmourIntegrationPresenter get() {
    return provideUnderArmourIntegrationPresenter(module, sessionProvider.get(), utilsProvider.get(), repoProvider.get());
  }

  public static AppsAndDevicesModule_ProvideUnderArmourIntegrationPresenterFactory create(
      AppsAndDevicesModule module, Provider<UserSession> sessionProvider,
      Provider<ExternalUtils> utilsProvider, Provider<UnderArmourRepo> repoProvider) {
    return new AppsAndDevicesModule_ProvideUnderArmourIntegrationPresenterFactory(module, sessionProvider, utilsProvider, repoProvider);
  }

  /**
   * Usable without a factory instance. The module's result passes through Preconditions.checkNotNullFromProvides before
   * it is returned.
   */
  public static UnderArmourIntegrationPresenter provideUnderArmourIntegrationPresenter(
      AppsAndDevicesModule instance, UserSession userSession, ExternalUtils utils,
      UnderArmourRepo repo) {
    return Preconditions.checkNotNullFromProvides(instance.provideUnderArmourIntegrationPresenter(userSession, utils, repo));
  }
}
