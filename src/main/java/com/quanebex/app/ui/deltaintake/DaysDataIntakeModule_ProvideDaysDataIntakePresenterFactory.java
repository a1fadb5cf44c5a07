/*
 * Creates DaysDataIntakePresenter instances by delegating to DaysDataIntakeModule.providePresenter
 * with a session and a delta intake repository pulled from two providers. get() does no caching:
 * each call reads both providers and invokes the module again, so a single shared presenter needs
 * a memoizing wrapper such as DoubleCheck.
 */
package com.quanebex.app.ui.deltaintake;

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
public final class DaysDataIntakeModule_ProvideDaysDataIntakePresenterFactory implements Factory<DaysDataIntakePresenter> {
  private final DaysDataIntakeModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

  public DaysDataIntakeModule_ProvideDaysDataIntakePresenterFactory(DaysDataIntakeModule module,
      Provider<UserSession> sessionProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.deltaIntakeRepoProvider = deltaIntakeRepoProvider;
  }

  @Override
  public DaysDataIntakePresenter get() {
    // The session provider is read before the repository provider, so an exception from the first
    // stops the second from being queried.
    return providePresenter(module, sessionProvider.get(), deltaIntakeRepoProvider.get());
  }

  public static DaysDataIntakeModule_ProvideDaysDataIntakePresenterFactory create(
      DaysDataIntakeModule module, Provider<UserSession> sessionProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider) {
    return new DaysDataIntakeModule_ProvideDaysDataIntakePresenterFactory(module, sessionProvider, deltaIntakeRepoProvider);
  }

  public static DaysDataIntakePresenter providePresenter(DaysDataIntakeModule instance,
      UserSession session, DeltaIntakeRepo deltaIntakeRepo) {
    // A null return from the module throws NullPointerException here rather than handing null to
    // an injected field.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, deltaIntakeRepo));
  }
}
