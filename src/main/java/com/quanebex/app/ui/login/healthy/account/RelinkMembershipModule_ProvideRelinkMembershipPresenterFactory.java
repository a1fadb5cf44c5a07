/*
 * Makes a RelinkMembershipPresenter by passing a UserSession and a MembershipRepo, taken from
 * their providers, to the module's providePresenter.
 */
package com.quanebex.app.ui.login.healthy.account;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.MembershipRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RelinkMembershipModule_ProvideRelinkMembershipPresenterFactory implements Factory<RelinkMembershipPresenter> {
  private final RelinkMembershipModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<MembershipRepo> repoProvider;

  public RelinkMembershipModule_ProvideRelinkMembershipPresenterFactory(
      RelinkMembershipModule module, Provider<UserSession> sessionProvider,
      Provider<MembershipRepo> repoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public RelinkMembershipPresenter get() {
    // The session is fetched before the repository. Both providers are called on every get(),
    // since nothing is cached at this level.
    return providePresenter(module, sessionProvider.get(), repoProvider.get());
  }

  public static RelinkMembershipModule_ProvideRelinkMembershipPresenterFactory create(
      RelinkMembershipModule module, Provider<UserSession> sessionProvider,
      Provider<MembershipRepo> repoProvider) {
    return new RelinkMembershipModule_ProvideRelinkMembershipPresenterFactory(module, sessionProvider, repoProvider);
  }

  public static RelinkMembershipPresenter providePresenter(RelinkMembershipModule instance,
      UserSession session, MembershipRepo repo) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, repo));
  }
}
