/*
 * Supplies a ChooseClubPresenter by fetching a ClubRepo from its provider and handing it to
 * ChooseClubModule.providePresenter. The module and provider are fixed at construction, and create
 * is a static shorthand for the constructor.
 */
package com.quanebex.app.ui.login.healthy.prospect;

import com.quanebex.app.domain.ClubRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChooseClubModule_ProvideChooseClubPresenterFactory implements Factory<ChooseClubPresenter> {
  private final ChooseClubModule module;

  private final Provider<ClubRepo> clubRepoProvider;

  public ChooseClubModule_ProvideChooseClubPresenterFactory(ChooseClubModule module,
      Provider<ClubRepo> clubRepoProvider) {
    this.module = module;
    this.clubRepoProvider = clubRepoProvider;
  }

  @Override
  public ChooseClubPresenter get() {
    // Every get() fetches a ClubRepo and asks the module for a new presenter; reuse depends on
    // whatever wraps this factory.
    return providePresenter(module, clubRepoProvider.get());
  }

  public static ChooseClubModule_ProvideChooseClubPresenterFactory create(ChooseClubModule module,
      Provider<ClubRepo> clubRepoProvider) {
    return new ChooseClubModule_ProvideChooseClubPresenterFactory(module, clubRepoProvider);
  }

  public static ChooseClubPresenter providePresenter(ChooseClubModule instance, ClubRepo clubRepo) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(clubRepo));
  }
}
