/*
 * Creates EvoltScansPresenter instances through EvoltScansModule.providePresenter. The session and
 * repository come from their providers on each get(), so this factory builds a new presenter every
 * call unless it is wrapped, as the component does with DoubleCheck.
 */
package com.quanebex.app.ui.evolt;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.EvoltRepo;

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
    "rawtypes"
})
public final class EvoltScansModule_ProvideEvoltScansPresenterFactory implements Factory<EvoltScansPresenter> {
  private final EvoltScansModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<EvoltRepo> repoProvider;

  public EvoltScansModule_ProvideEvoltScansPresenterFactory(EvoltScansModule module,
      Provider<UserSession> sessionProvider, Provider<EvoltRepo> repoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public EvoltScansPresenter get() {
    // The session is resolved before the repository. Both are fetched fresh for every presenter
    // created.
    return provideEvoltScansPresenter(module, sessionProvider.get(), repoProvider.get());
  }

  // Only stores the arguments. None of the providers is called until get().
  public static EvoltScansModule_ProvideEvoltScansPresenterFactory create(EvoltScansModule module,
      Provider<UserSession> sessionProvider, Provider<EvoltRepo> repoProvider) {
    return new EvoltScansModule_ProvideEvoltScansPresenterFactory(module, sessionProvider, repoProvider);
  }

  // Static entry point for callers that already hold a session and repository. A null result from
  // the module throws NullPointerException.
  public static EvoltScansPresenter provideEvoltScansPresenter(EvoltScansModule instance,
      UserSession session, EvoltRepo repo) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, repo));
  }
}
