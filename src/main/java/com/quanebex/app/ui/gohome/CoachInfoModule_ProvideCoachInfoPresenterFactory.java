/*
 * Produces CoachInfoPresenter for the dependency graph from a user session and a coach repository.
 * Each get() pulls both values from their providers and passes them to the module's
 * providePresenter. The static provide method then rejects a null result. This factory keeps no
 * presenter itself; DaggerCoachInfoComponent wraps it in DoubleCheck to share one presenter.
 */
package com.quanebex.app.ui.gohome;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.CoachRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CoachInfoModule_ProvideCoachInfoPresenterFactory implements Factory<CoachInfoPresenter> {
  private final CoachInfoModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<CoachRepo> repoProvider;

  public CoachInfoModule_ProvideCoachInfoPresenterFactory(CoachInfoModule module,
      Provider<UserSession> sessionProvider, Provider<CoachRepo> repoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repoProvider = repoProvider;
  }

  public static CoachInfoModule_ProvideCoachInfoPresenterFactory create(CoachInfoModule module,
      Provider<UserSession> sessionProvider, Provider<CoachRepo> repoProvider) {
    return new CoachInfoModule_ProvideCoachInfoPresenterFactory(module, sessionProvider, repoProvider);
  }

  public static CoachInfoPresenter provideCoachInfoPresenter(CoachInfoModule instance,
      UserSession session, CoachRepo repo) {
    // Throws NullPointerException if the module returns null, so a failed build surfaces here.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, repo));
  }

  @Override
  public CoachInfoPresenter get() {
    // The session is fetched before the repository, on every call.
    return provideCoachInfoPresenter(module, sessionProvider.get(), repoProvider.get());
  }
}
