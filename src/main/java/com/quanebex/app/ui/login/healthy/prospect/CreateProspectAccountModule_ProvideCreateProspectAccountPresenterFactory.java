/*
 * Produces a CreateProspectAccountPresenter from two dependencies, a ClubRepo and a LoginRepo,
 * each drawn from its own provider and passed to the module's providePresenter. The factory keeps
 * no presenter; the component wraps it to decide how often a presenter is made.
 */
package com.quanebex.app.ui.login.healthy.prospect;

import com.quanebex.app.domain.ClubRepo;
import com.quanebex.app.domain.LoginRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CreateProspectAccountModule_ProvideCreateProspectAccountPresenterFactory implements Factory<CreateProspectAccountPresenter> {
  private final CreateProspectAccountModule module;

  private final Provider<ClubRepo> clubRepoProvider;

  private final Provider<LoginRepo> loginRepoProvider;

  public CreateProspectAccountModule_ProvideCreateProspectAccountPresenterFactory(
      CreateProspectAccountModule module, Provider<ClubRepo> clubRepoProvider,
      Provider<LoginRepo> loginRepoProvider) {
    this.module = module;
    this.clubRepoProvider = clubRepoProvider;
    this.loginRepoProvider = loginRepoProvider;
  }

  @Override
  public CreateProspectAccountPresenter get() {
    // Both repositories are fetched on every call, the club repository first and then the login
    // repository, in the order the module method takes them.
    return providePresenter(module, clubRepoProvider.get(), loginRepoProvider.get());
  }

  public static CreateProspectAccountModule_ProvideCreateProspectAccountPresenterFactory create(
      CreateProspectAccountModule module, Provider<ClubRepo> clubRepoProvider,
      Provider<LoginRepo> loginRepoProvider) {
    return new CreateProspectAccountModule_ProvideCreateProspectAccountPresenterFactory(module, clubRepoProvider, loginRepoProvider);
  }

  public static CreateProspectAccountPresenter providePresenter(
      CreateProspectAccountModule instance, ClubRepo clubRepo, LoginRepo loginRepo) {
    // A null presenter from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(clubRepo, loginRepo));
  }
}
