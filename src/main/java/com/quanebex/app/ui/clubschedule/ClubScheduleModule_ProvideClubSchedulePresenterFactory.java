/*
 * Builds a ClubSchedulePresenter by taking a UserSession and a ClubSessionRepo from their
 * providers and passing both to ClubScheduleModule.providePresenter. Each call to get() fetches
 * fresh dependencies, and the factory keeps no cache of its own. Callers that want one shared
 * presenter wrap this factory, as DaggerClubScheduleComponent does with DoubleCheck.
 */
package com.quanebex.app.ui.clubschedule;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.ClubSessionRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClubScheduleModule_ProvideClubSchedulePresenterFactory implements Factory<ClubSchedulePresenter> {
  private final ClubScheduleModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ClubSessionRepo> clubSessionRepoProvider;

  public ClubScheduleModule_ProvideClubSchedulePresenterFactory(ClubScheduleModule module,
      Provider<UserSession> userSessionProvider,
      Provider<ClubSessionRepo> clubSessionRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.clubSessionRepoProvider = clubSessionRepoProvider;
  }

  @Override
  public ClubSchedulePresenter get() {
    // The session is fetched before the repo, and both come from their providers again on each
    // call.
    return provideClubSchedulePresenter(module, userSessionProvider.get(), clubSessionRepoProvider.get());
  }

  public static ClubScheduleModule_ProvideClubSchedulePresenterFactory create(
      ClubScheduleModule module, Provider<UserSession> userSessionProvider,
      Provider<ClubSessionRepo> clubSessionRepoProvider) {
    return new ClubScheduleModule_ProvideClubSchedulePresenterFactory(module, userSessionProvider, clubSessionRepoProvider);
  }

  public static ClubSchedulePresenter provideClubSchedulePresenter(ClubScheduleModule module,
      UserSession userSession, ClubSessionRepo clubSessionRepo) {
    // A null from providePresenter raises an exception here instead of reaching the injected
    // fragment.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(userSession, clubSessionRepo));
  }
}
