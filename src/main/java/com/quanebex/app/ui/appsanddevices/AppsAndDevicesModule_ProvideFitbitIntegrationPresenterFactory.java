/*
 * Builds a FitbitIntegrationPresenter by calling
 * AppsAndDevicesModule.provideFitbitIntegrationPresenter with a UserSession, an ExternalUtils and
 * a FitbitRepo. The three dependencies arrive as Providers and are resolved only when get() runs,
 * so the factory can be made before those objects exist. DaggerAppsAndDevicesComponent wraps the
 * factory in DoubleCheck to keep one presenter per component.
 */
package com.quanebex.app.ui.appsanddevices;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.FitbitRepo;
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
public final class AppsAndDevicesModule_ProvideFitbitIntegrationPresenterFactory implements Factory<FitbitIntegrationPresenter> {
  private final AppsAndDevicesModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<ExternalUtils> utilsProvider;

  private final Provider<FitbitRepo> repoProvider;

  /**
   * Arguments are stored unchecked; a null provider surfaces only when get() dereferences it.
   */
  public AppsAndDevicesModule_ProvideFitbitIntegrationPresenterFactory(AppsAndDevicesModule module,
      Provider<UserSession> sessionProvider, Provider<ExternalUtils> utilsProvider,
      Provider<FitbitRepo> repoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.utilsProvider = utilsProvider;
    this.repoProvider = repoProvider;
  }

  /**
   * Resolves the session, then the utilities, then the repository, one get() each, and passes them
   * in that order; a failure in any provider stops the call before the module is reached.
   */
  @Override
  public FitbitIntegrationPresenter get() {
    return provideFitbitIntegrationPresenter(module, sessionProvider.get(), utilsProvider.get(), repoProvider.get());
  }

  public static AppsAndDevicesModule_ProvideFitbitIntegrationPresenterFactory create(
      AppsAndDevicesModule module, Provider<UserSession> sessionProvider,
      Provider<ExternalUtils> utilsProvider, Provider<FitbitRepo> repoProvider) {
    return new AppsAndDevicesModule_ProvideFitbitIntegrationPresenterFactory(module, sessionProvider, utilsProvider, repoProvider);
  }

  /**
   * Usable without a factory instance. The module's result passes through Preconditions.checkNotNullFromProvides before
   * it is returned.
   */
  public static FitbitIntegrationPresenter provideFitbitIntegrationPresenter(
      AppsAndDevicesModule instance, UserSession userSession, ExternalUtils utils, FitbitRepo repo) {
    return Preconditions.checkNotNullFromProvides(instance.provideFitbitIntegrationPresenter(userSession, utils, repo));
  }
}
