/*
 * Builds a SettingsDialogPresenter from a user session and a DeltaIntakeRepo by calling the
 * module's providePresenter. get resolves both providers and passes their values to the static
 * providePresenter. Nothing is cached here, so each get calls the module again and builds a new
 * presenter.
 */
package com.quanebex.app.ui.deltasettings.dialog;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.DeltaIntakeRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsDialogModule_ProvideSettingsDialogPresenterFactory implements Factory<SettingsDialogPresenter> {
  private final SettingsDialogModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

  public SettingsDialogModule_ProvideSettingsDialogPresenterFactory(SettingsDialogModule module,
      Provider<UserSession> userSessionProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.deltaIntakeRepoProvider = deltaIntakeRepoProvider;
  }

  @Override
  public SettingsDialogPresenter get() {
    // The session is resolved before the repository, matching the module method's parameter order;
    // if the first provider throws, the second is never asked.
    return providePresenter(module, userSessionProvider.get(), deltaIntakeRepoProvider.get());
  }

  public static SettingsDialogModule_ProvideSettingsDialogPresenterFactory create(
      SettingsDialogModule module, Provider<UserSession> userSessionProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider) {
    // create only stores the module and the two providers; no value is fetched until get runs.
    return new SettingsDialogModule_ProvideSettingsDialogPresenterFactory(module, userSessionProvider, deltaIntakeRepoProvider);
  }

  /**
   * This static form takes concrete values instead of providers. The module's result passes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static SettingsDialogPresenter providePresenter(SettingsDialogModule instance,
      UserSession userSession, DeltaIntakeRepo deltaIntakeRepo) {
    // If the module returns null, checkNotNullFromProvides throws instead of returning it, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, deltaIntakeRepo));
  }
}
