/*
 * Produces a SelectTrainingWebManagerPresenter by taking a UserSession and a UserSettingsRepo from
 * their providers and passing both to the module's providePresenter. The web-manager component
 * wraps this in DoubleCheck, so there get runs once per component. Called directly, every get
 * reads both providers and calls the module again.
 */
package com.quanebex.app.ui.selecttraining;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.UserSettingsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectTrainingWebManagerModule_ProvideSelectTrainingManagerPresenterFactory implements Factory<SelectTrainingWebManagerPresenter> {
  private final SelectTrainingWebManagerModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<UserSettingsRepo> repoProvider;

  public SelectTrainingWebManagerModule_ProvideSelectTrainingManagerPresenterFactory(
      SelectTrainingWebManagerModule module, Provider<UserSession> sessionProvider,
      Provider<UserSettingsRepo> repoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public SelectTrainingWebManagerPresenter get() {
    // Java evaluates arguments left to right, so the session is read first. If the session
    // provider throws, the repo provider is never called.
    return provideSelectTrainingManagerPresenter(module, sessionProvider.get(), repoProvider.get());
  }

  public static SelectTrainingWebManagerModule_ProvideSelectTrainingManagerPresenterFactory create(
      SelectTrainingWebManagerModule module, Provider<UserSession> sessionProvider,
      Provider<UserSettingsRepo> repoProvider) {
    return new SelectTrainingWebManagerModule_ProvideSelectTrainingManagerPresenterFactory(module, sessionProvider, repoProvider);
  }

  public static SelectTrainingWebManagerPresenter provideSelectTrainingManagerPresenter(
      SelectTrainingWebManagerModule instance, UserSession session, UserSettingsRepo repo) {
    // Rejects a null presenter from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, repo));
  }
}
