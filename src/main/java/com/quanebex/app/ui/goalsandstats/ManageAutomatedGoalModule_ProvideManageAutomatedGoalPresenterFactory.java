/*
 * Produces a ManageAutomatedGoalPresenter by passing a session, utilities and three repositories
 * to ManageAutomatedGoalModule.providePresenter. The factory holds the module and five providers.
 * get() reads each provider once, in parameter order, and routes the values through the static
 * proxy. That proxy can also be called directly with ready values and throws if the module returns
 * null. Nothing is cached here, so each get() yields whatever the module builds on that call.
 */
package com.quanebex.app.ui.goalsandstats;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AutomatedGoalRepo;
import com.quanebex.app.domain.FitbitRepo;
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
public final class ManageAutomatedGoalModule_ProvideManageAutomatedGoalPresenterFactory implements Factory<ManageAutomatedGoalPresenter> {
  /**
   * The module that performs construction; the factory delegates to it on every get().
   */
  private final ManageAutomatedGoalModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<ExternalUtils> utilsProvider;

  private final Provider<UnderArmourRepo> underArmourRepoProvider;

  private final Provider<FitbitRepo> fitbitRepoProvider;

  private final Provider<AutomatedGoalRepo> automatedGoalRepoProvider;

  /**
   * Stores the module and providers without querying them, so building the factory triggers no
   * dependency lookups.
   */
  public ManageAutomatedGoalModule_ProvideManageAutomatedGoalPresenterFactory(
      ManageAutomatedGoalModule module, Provider<UserSession> sessionProvider,
      Provider<ExternalUtils> utilsProvider, Provider<UnderArmourRepo> underArmourRepoProvider,
      Provider<FitbitRepo> fitbitRepoProvider,
      Provider<AutomatedGoalRepo> automatedGoalRepoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.utilsProvider = utilsProvider;
    this.underArmourRepoProvider = underArmourRepoProvider;
    this.fitbitRepoProvider = fitbitRepoProvider;
    this.automatedGoalRepoProvider = automatedGoalRepoProvider;
  }

  /**
   * Equivalent to the constructor; provided so callers can build the factory without naming it
   * directly.
   */
  public static ManageAutomatedGoalModule_ProvideManageAutomatedGoalPresenterFactory create(
      ManageAutomatedGoalModule module, Provider<UserSession> sessionProvider,
      Provider<ExternalUtils> utilsProvider, Provider<UnderArmourRepo> underArmourRepoProvider,
      Provider<FitbitRepo> fitbitRepoProvider,
      Provider<AutomatedGoalRepo> automatedGoalRepoProvider) {
    return new ManageAutomatedGoalModule_ProvideManageAutomatedGoalPresenterFactory(module, sessionProvider, utilsProvider, underArmourRepoProvider, fitbitRepoProvider, automatedGoalRepoProvider);
  }

  /**
   * Usable without providers when all five values are at hand; checkNotNullFromProvides throws if
   * providePresenter returns null.
   */
  public static ManageAutomatedGoalPresenter proxyProvideManageAutomatedGoalPresenter(
      ManageAutomatedGoalModule instance, UserSession session, ExternalUtils utils,
      UnderArmourRepo underArmourRepo, FitbitRepo fitbitRepo,
      AutomatedGoalRepo automatedGoalRepo) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, utils, underArmourRepo, fitbitRepo, automatedGoalRepo));
  }

  @Override
  public ManageAutomatedGoalPresenter get() {
    // The provider calls happen in parameter order before providePresenter runs; if any provider
    // throws, the module is never called.
    return proxyProvideManageAutomatedGoalPresenter(module, sessionProvider.get(), utilsProvider.get(), underArmourRepoProvider.get(), fitbitRepoProvider.get(), automatedGoalRepoProvider.get());
  }
}
