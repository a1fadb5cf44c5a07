/*
 * Creates an AgreementInformationPresenter from three dependencies, an AgreementRepo, the
 * UserSession and a ClubRepo, each pulled from its own provider and passed to
 * AgreementInformationModule.providePresenter in that order. get() resolves all three providers on
 * every call and keeps no result; DaggerAgreementInformationComponent wraps the factory in
 * DoubleCheck so the work is done once per component. A null presenter from the module is rejected
 * before it can be returned.
 */
package com.quanebex.app.ui.agreement;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.AgreementRepo;
import com.quanebex.app.domain.ClubRepo;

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
    "KotlinInternalInJava",
    "cast"
})
public final class AgreementInformationModule_ProvideAgreementInformationPresenterFactory implements Factory<AgreementInformationPresenter> {
  private final AgreementInformationModule module;

  private final Provider<AgreementRepo> repoProvider;

  private final Provider<UserSession> sessionProvider;

  private final Provider<ClubRepo> clubRepoProvider;

  public AgreementInformationModule_ProvideAgreementInformationPresenterFactory(
      AgreementInformationModule module, Provider<AgreementRepo> repoProvider,
      Provider<UserSession> sessionProvider, Provider<ClubRepo> clubRepoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.sessionProvider = sessionProvider;
    this.clubRepoProvider = clubRepoProvider;
  }

  @Override
  public AgreementInformationPresenter get() {
    // The three providers are called left to right before the module runs, so a failure in any of
    // them, for example a null from the user component, stops creation before providePresenter is
    // invoked.
    return provideAgreementInformationPresenter(module, repoProvider.get(), sessionProvider.get(), clubRepoProvider.get());
  }

  public static AgreementInformationModule_ProvideAgreementInformationPresenterFactory create(
      AgreementInformationModule module, Provider<AgreementRepo> repoProvider,
      Provider<UserSession> sessionProvider, Provider<ClubRepo> clubRepoProvider) {
    return new AgreementInformationModule_ProvideAgreementInformationPresenterFactory(module, repoProvider, sessionProvider, clubRepoProvider);
  }

  public static AgreementInformationPresenter provideAgreementInformationPresenter(
      AgreementInformationModule instance, AgreementRepo repo, UserSession session,
      ClubRepo clubRepo) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(repo, session, clubRepo));
  }
}
